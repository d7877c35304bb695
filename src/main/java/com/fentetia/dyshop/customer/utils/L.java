/*
 * Routes log calls to android.util.Log only while the shared flag is on; e(msg) uses the fixed tag
 * and the others take one.
 */
package com.fentetia.dyshop.customer.utils;

import android.util.Log;

/** Log wrapper; nothing is logged unless isDebug is true. */
public class L {
    /**
     * Public and mutable so the app can switch logging on at run time; it starts off.
     */
    public static boolean isDebug = false;
    private static final String TAG = "dyshop";

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, msg);
    }
}
