/*
 * Sets up the app-wide libraries when the process starts: xUtils for requests, the crash screen,
 * push and the Baidu map SDK.
 */
package com.fentetia.dyshop.customer.global.app;

import android.app.Application;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.fentetia.dyshop.customer.global.app.handler.CustomErrorActivity;
import com.fentetia.dyshop.customer.utils.L;

import org.xutils.x;

public class CustomerApplication extends Application {
    private static CustomerApplication instance;

    public static CustomerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any library starts, so getInstance is usable from then on, as RequestUtils
        // needs when a request fails.
        instance = this;
        x.Ext.init(this);
        x.Ext.setDebug(L.isDebug);
        // An uncaught exception opens CustomErrorActivity, which can restart the app.
        CustomActivityOnCrash.setErrorActivityClass(CustomErrorActivity.class);
        CustomActivityOnCrash.install(this);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
    }
}
