/*
 * Forwards download lifecycle callbacks to the default EventBus as DownloadEvent objects, and
 * starts the package installer once the file has arrived. Each callback posts its own status code.
 * Errors and cancellations share one code and are told apart only by their message text. Anything
 * that wants progress must be registered with EventBus. Installing needs the Context passed to the
 * constructor.
 */
package com.fentetia.dyshop.customer.module.my.setting.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fentetia.dyshop.customer.model.dto.DownloadEvent;
import com.fentetia.dyshop.customer.module.my.setting.version.download.DownloadInfo;
import com.fentetia.dyshop.customer.module.my.setting.version.download.DownloadViewHolder;
import com.fentetia.dyshop.customer.utils.T;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

/**
 * 下载处理类，主要编写下载完后直接启动安装包
 */
public class   DownloadHolder extends DownloadViewHolder {
    private Context context;

    /**
     * The context is kept only for starting the installer activity and for the failure toast in
     * installApk.
     */
    public DownloadHolder(Context context, DownloadInfo downloadInfo) {
        super(downloadInfo);
        this.context = context;
    }

    @Override
    public void onWaiting() {
        EventBus.getDefault().post(new DownloadEvent(1));
    }

    @Override
    public void onStarted() {
        EventBus.getDefault().post(new DownloadEvent(2));
    }

    @Override
    public void onLoading(long total, long current) {
        EventBus.getDefault().post(new DownloadEvent(total, current, 3));
    }

    @Override
    public void onSuccess(File result) {
        // The success event, carrying the absolute path, is posted before the installer is
        // launched.
        EventBus.getDefault().post(new DownloadEvent(5, result.getAbsolutePath()));
        installApk(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // getMessage can return null, so subscribers may receive an error event with no text.
        EventBus.getDefault().post(new DownloadEvent(4, ex.getMessage()));
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancellation reuses the error code, with a fixed message instead of an exception
        // message.
        EventBus.getDefault().post(new DownloadEvent(4, "取消"));
    }


    public void installApk(File file) {
        // The file is accepted by its path suffix alone; the contents are not checked.
        if (file.toString().endsWith(".apk")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // This flag lets startActivity work even when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            T.showToast(context,"安装失败");
        }
    }
}
