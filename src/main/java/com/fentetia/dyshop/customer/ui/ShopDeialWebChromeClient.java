/*
 * Abstract WebChromeClient whose progress callback only delegates to the framework; it declares no
 * abstract methods.
 */
package com.fentetia.dyshop.customer.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public abstract class ShopDeialWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
