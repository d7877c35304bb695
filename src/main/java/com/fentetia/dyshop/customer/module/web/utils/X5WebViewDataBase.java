/*
 * Declares an empty class with no fields or methods.
 */
package com.fentetia.dyshop.customer.module.web.utils;

public class X5WebViewDataBase {
}
