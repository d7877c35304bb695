package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu Map SDK's initializer (plain): it keeps the application context. */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
