/*
 * Holds mutable static download settings: an initially empty download address and the package file
 * name.
 */
package com.fentetia.dyshop.customer.module.my.setting.version;

public final class VersionHelper {
    public static String downLoadUrl="";       //下载地址
    public static String apkName = "shop.apk";
}
