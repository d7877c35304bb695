/*
 * Single-method callback that receives one string tag per call.
 */
package com.fentetia.dyshop.customer.module.web.utils;

public interface WebViewJavaScriptFunction {

	public void onJsFunctionCalled(String tag);

}
