/*
 * One product introduction page. A WebView loads a product-detail URL built from pid and type,
 * with text and viewport settings chosen by type, and keeps followed links inside the same view.
 * Each time the page becomes visible after creation, it posts its height on EventBus if that
 * height exceeds 200. The WebView is torn down together with the fragment's view.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.model.dto.WebViewLodingEvent;
import com.fentetia.dyshop.customer.ui.GoodDeialWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品介绍
 */
@SuppressLint("ValidFragment")
public class ProductIntroductionFragment extends BaseFragment {
    private String pid;
    /**
     * GoodMessageFragment passes "1", "2" or "3" here.
     */
    private String type;

    public ProductIntroductionFragment() {
    }

    /** pid and type also go into the arguments, which a fragment re-created by Android gets back. */
    public ProductIntroductionFragment(String pid,String type) {
        this.pid = pid;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("pid", pid);
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * This page's own WebView, so destroying one page's view leaves the other pages' WebViews
     * alone.
     */
    public GoodDeialWebView webView;
    private View contentView;
    private boolean isHeight = false;
    /**
     * The int default is 0, and sendHeight posts only values above 200.
     */
    private int htight;
    private String mUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pid = getArguments().getString("pid");
        type = getArguments().getString("type");
        // Passing container with false gives the layout the pager's layout params, while leaving
        // the pager to attach it.
        contentView = inflater.inflate(R.layout.fragment_product_introduction, container, false);
        ButterKnife.bind(this, contentView);
        initWebView();
        return contentView;
    }


    private void initWebView() {

        // The cast needs wv_shop_deial to be a GoodDeialWebView in the layout; otherwise it throws
        // ClassCastException.
        webView = (GoodDeialWebView) contentView.findViewById(R.id.wv_shop_deial);
        // Type "1" fits the page to the screen width and uses the largest text, type "3" uses
        // smaller text, and type "2" keeps the defaults.
        if ("1".equals(type)){
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST); }
        if ("3".equals(type)){
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER); }
        String url = "http://api.shop.example/api/DYUserProduct?pid=" + pid + "&type=" + type + "&token=&sign=";
        // The built URL goes through Constant.url before loading.
        webView.loadUrl(Constant.url(url));
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, so the isCreate flag from
        // BaseFragment gates the post.
        if (isVisibleToUser && isCreate) {
            sendHeight();
        }

    }

    private void sendHeight() {
        if (htight > 200) {
            // The height goes out as the first value of WebViewLodingEvent, with 0 as the second.
            EventBus.getDefault().post(new WebViewLodingEvent(htight, 0));
        }
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This page's WebView is paused, destroyed and cleared in that order.
        webView.onPause();
        webView.destroy();
        webView.removeAllViews();
    }

}
