package com.fentetia.dyshop.customer.module.my.setting.version.download;

/** A file to download: where from and where to. */
public class DownloadInfo {
    private final String url;
    private final String fileSavePath;

    public DownloadInfo(String url, String fileSavePath) {
        this.url = url;
        this.fileSavePath = fileSavePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }
}
