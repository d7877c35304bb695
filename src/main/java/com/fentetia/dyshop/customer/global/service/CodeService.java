package com.fentetia.dyshop.customer.global.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.module.purchase.pio.PioHelper;

/**
 * Background work started with the int extra "intent_key": 91 takes one location fix into
 * Constant and then looks up the nearest store, whose NearbyShopEvent updates the home tab.
 */
public class CodeService extends Service {
    public static final int LOCATION = 91;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int key = intent == null ? 0 : intent.getIntExtra("intent_key", 0);
        if (key == LOCATION) {
            locate();
        }
        return START_NOT_STICKY;
    }

    private void locate() {
        final LocationClient client = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                Constant.latitude = location.getLatitude();
                Constant.longitude = location.getLongitude();
                Constant.city = location.getCity();
                new PioHelper().getNearbyShop();
            }
        });
        client.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
