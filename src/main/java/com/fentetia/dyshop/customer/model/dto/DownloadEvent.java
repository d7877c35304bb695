/*
 * Carries download progress in public fields: total and current counts, a status code in statue
 * and an optional message.
 */
package com.fentetia.dyshop.customer.model.dto;

public class DownloadEvent {

    public long total;
    public long current;
    public int statue;
    public String msg;

    public DownloadEvent(long total, long current, int statue) {
        this.total = total;
        this.current = current;
        this.statue = statue;
    }

    /**
     * Leaves total and current at zero and msg null.
     */
    public DownloadEvent(int statue) {
        this.statue = statue;
    }

    public DownloadEvent(int statue, String msg) {
        this.statue = statue;
        this.msg = msg;

    }

    public DownloadEvent(long total, long current, int statue, String msg) {
        this.total = total;
        this.current = current;
        this.statue = statue;
        this.msg = msg;
    }
}
