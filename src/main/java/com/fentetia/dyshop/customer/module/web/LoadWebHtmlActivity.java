/*
 * Picks a page from the int extra, sets the matching toolbar title, and passes the URL through
 * Constant.url to X5BrowserActivity.load. That gives this screen the same web view setup as the
 * in-app browser.
 */
package com.fentetia.dyshop.customer.module.web;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.ui.CustWebView;

/**
 * Shows one of the app's pages, named by the int extra "data_key": SERVICE the service terms,
 * EXPERIENCE the experience package, NEWS the news item whose id is the extra "data_error_key".
 */
public class LoadWebHtmlActivity extends BaseActivity {
    public static final int SERVICE = 0;
    public static final int EXPERIENCE = 1;
    public static final int NEWS = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        String url;
        // A missing extra, or any value other than EXPERIENCE or NEWS, falls to the default branch
        // and shows the service terms.
        switch (getIntent().getIntExtra("data_key", SERVICE)) {
            case EXPERIENCE:
                setTitle(R.string.experience_package);
                url = "http://api.shop.example/html/experience.html";
                break;
            case NEWS:
                setTitle(R.string.news_title);
                // The news id is appended as the last path segment; a missing extra is null, which
                // Java string concatenation appends as the text "null".
                url = "http://api.shop.example/api/DYShopNews/" + getIntent().getStringExtra("data_error_key");
                break;
            default:
                setTitle(R.string.service_terms);
                url = "http://api.shop.example/html/service.html";
                break;
        }
        // load turns on JavaScript and keeps followed links inside this web view before loading
        // the URL.
        X5BrowserActivity.load((CustWebView) findViewById(R.id.wv_web), Constant.url(url));
    }

    @Override
    public void loginRefresh() {

    }
}
