package com.fentetia.dyshop.customer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {
    /** The bytes of every file under the folder. */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) return file.isFile() ? file.length() : 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /** A size in bytes as text, in the largest unit that keeps it at 1 or more: 0KB, 1.5MB. */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (value < 1) return "0" + units[unit];
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /** The app's picture folder on the storage card, made if needed; "" without a card. */
    public static String getImageDownloadDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return "";
        File dir = new File(context.getExternalFilesDir(null), "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
