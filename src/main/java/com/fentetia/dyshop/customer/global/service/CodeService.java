/*
 * A started service that does one task per start command: onStartCommand reads the key, then
 * locate or download hands the work to an asynchronous client whose callback finishes it. Nothing
 * goes back to the caller; results land in Constant's location fields or in the downloaded file.
 */
package com.fentetia.dyshop.customer.global.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.module.my.setting.version.DownloadHolder;
import com.fentetia.dyshop.customer.module.my.setting.version.VersionHelper;
import com.fentetia.dyshop.customer.module.my.setting.version.download.DownloadInfo;
import com.fentetia.dyshop.customer.module.purchase.pio.PioHelper;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Background work started with the int extra "intent_key": LOCATION takes one location fix into
 * Constant and then looks up the nearest store, whose NearbyShopEvent updates the home tab;
 * DOWNLOAD downloads the new version (VersionHelper) and installs it through DownloadHolder.
 */
public class CodeService extends Service {
    public static final int LOCATION = 91;
    /**
     * Any values work as long as they differ from each other and from 0, the default for a missing
     * extra.
     */
    public static final int DOWNLOAD = 348384;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing or unknown key does nothing.
        int key = intent == null ? 0 : intent.getIntExtra("intent_key", 0);
        if (key == LOCATION) {
            locate();
        } else if (key == DOWNLOAD) {
            download();
        }
        // The system does not restart the service if it is killed.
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
                // Stopped on the first fix, so each LOCATION start gives a single update.
                client.stop();
                Constant.latitude = location.getLatitude();
                Constant.longitude = location.getLongitude();
                Constant.city = location.getCity();
                new PioHelper().getNearbyShop();
            }
        });
        client.start();
    }

    private void download() {
        File apk = new File(getExternalFilesDir(null), VersionHelper.apkName);
        DownloadInfo info = new DownloadInfo(Constant.url(VersionHelper.downLoadUrl), apk.getAbsolutePath());
        RequestParams params = new RequestParams(info.getUrl());
        params.setSaveFilePath(info.getFileSavePath());
        // The file is written at exactly the chosen path and started fresh each time rather than
        // resumed.
        params.setAutoRename(false);
        params.setAutoResume(false);
        // DownloadHolder receives the download's callbacks, with this service and the info.
        x.http().get(params, new DownloadHolder(this, info));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
