/*
 * Matches whole strings against fixed patterns; null input gives false.
 */
package com.fentetia.dyshop.customer.utils;

import java.util.regex.Pattern;

public class ValidatorUtils {
    /** An 11-digit mainland mobile number, such as 13800138000. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
