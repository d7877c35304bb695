package com.baidu.mapapi.utils;

import android.content.Context;

/** Stand-in for the Baidu Map SDK's client helper (plain): there is no Baidu Maps app to fetch. */
public class OpenClientUtil {
    public static void getLatestBaiduMapApp(Context context) {
    }
}
