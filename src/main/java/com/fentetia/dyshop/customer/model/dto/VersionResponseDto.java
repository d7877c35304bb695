/*
 * Holds the update-check reply: a return value and a message, plus, under data, the newest
 * version's code, name, size, time, notes and download address.
 */
package com.fentetia.dyshop.customer.model.dto;

/** The newest version of the app, under data. */
public class VersionResponseDto {
    private String retvalue;
    private String msg;
    private DataEntity data;

    public String getRetvalue() {
        return retvalue;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * An integer, so it can be compared numerically; versionName is text meant for display.
         */
        private int versionCode;
        private String versionName;
        private String size;
        private String updateTime;
        private String updateMsg;
        /**
         * The address the new package is downloaded from.
         */
        private String updateUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getSize() {
            return size;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateMsg() {
            return updateMsg;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
