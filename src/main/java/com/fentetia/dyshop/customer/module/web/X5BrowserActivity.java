/*
 * Opens the URL from the extra in the activity_web web view. The static load method is shared with
 * LoadWebHtmlActivity. It sets up JavaScript and in-view link handling before starting the load.
 */
package com.fentetia.dyshop.customer.module.web;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.ui.CustWebView;

/** In-app browser for the URL in the extra "data_key"; links open in it too. */
public class X5BrowserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        load((CustWebView) findViewById(R.id.wv_web), Constant.url(getIntent().getStringExtra("data_key")));
    }

    /**
     * Package-private so other screens in this package reuse it; the client is installed before
     * loadUrl so links on the first page are already handled.
     */
    static void load(CustWebView webView, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void loginRefresh() {

    }
}
