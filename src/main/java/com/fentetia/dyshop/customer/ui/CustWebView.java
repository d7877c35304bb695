package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's WebView for in-app pages. */
public class CustWebView extends WebView {
    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
