package com.fentetia.dyshop.customer.module.my.setting.version.download;

import org.xutils.common.Callback;

import java.io.File;

/** Follows one download through xUtils' progress callbacks; progress comes as total and current. */
public abstract class DownloadViewHolder implements Callback.ProgressCallback<File> {
    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public abstract void onLoading(long total, long current);

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        onLoading(total, current);
    }

    @Override
    public void onFinished() {
    }
}
