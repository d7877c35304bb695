package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Location SDK's client (a device, not rebuilt here). The fix it reports is
 * a setting: the system property "baidu.location" as "latitude,longitude,city", by default a point
 * in Shenzhen. start reports it at once on the main thread, then again every scan span.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            String[] fix = System.getProperty("baidu.location", "22.5431,114.0579,深圳市").split(",");
            BDLocation location = new BDLocation(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix.length > 2 ? fix[2] : "");
            for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
