package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView of a product's description pages. */
public class GoodDeialWebView extends WebView {
    public GoodDeialWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
