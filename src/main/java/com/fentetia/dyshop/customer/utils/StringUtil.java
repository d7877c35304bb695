package com.fentetia.dyshop.customer.utils;

public class StringUtil {
    /** True for null, "" and blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
