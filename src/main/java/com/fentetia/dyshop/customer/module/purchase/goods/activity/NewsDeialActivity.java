/*
 * Shows a news item in a web view, taking either the item id or a full address from the "data_key"
 * extra. A loading dialog displays the page's progress as a percentage and is dismissed at 100.
 * Values containing "http" go to Constant.url unchanged. Any other value is appended to a fixed
 * news API path first, and its text is set to the smallest size.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.ui.CustWebView;
import com.fentetia.dyshop.customer.ui.ShopDeialWebChromeClient;
import com.fentetia.dyshop.customer.utils.L;

public class NewsDeialActivity extends BaseActivity {

    @Bind(R.id.wv_new_deial)
    CustWebView webView;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_deial);
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        // The dialog is created before the page loads so that the progress callback has something
        // to update.
        initLodingDialog("正在加载", true);
        id = intent.getStringExtra("data_key");
        inittWebView();


    }

    @Override
    public void loginRefresh() {
    }


    private void inittWebView() {
        String oldAgent = webView.getSettings().getUserAgentString();
        // Inserts a marker before every "Android" token. For example, "Linux; Android 9" becomes
        // "Linux; HFWSH_USER Android 9".
        String newAgent = oldAgent.replace("Android", "HFWSH_USER Android");
        webView.getSettings().setUserAgentString(newAgent);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        L.d(TAG,id);
        if (id.contains("http")){
            webView.loadUrl(Constant.url(id));
        }else {
            WebSettings webSettings = webView.getSettings();

            webView.loadUrl(Constant.url("http://api.shop.example/api/DYShopNews/" + id));

            // This changes the same settings object, so it applies to the page just requested.
            webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
        }


        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ShopDeialWebChromeClient shopDeialWebChromeClient = new ShopDeialWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The null check avoids a crash if no dialog exists; the text reads, for example,
                // "45%".
                if (dialogHelper.lodingDialog != null) {
                    dialogHelper.lodingDialog.setContentText(newProgress + "%");
                }
                // Progress reaches 100 once the page has finished, which closes the dialog.
                if (newProgress >= 100) {
                    dissMissLoding();
                }
            }
        };
        webView.setWebChromeClient(shopDeialWebChromeClient);

        // With a plain WebViewClient set, links open inside this web view instead of being handed
        // to an external browser.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);


    }

}
