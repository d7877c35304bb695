package com.fentetia.dyshop.customer.global.sign;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;

/**
 * The request signature: the upper-case MD5 of "k1=v1&k2=v2&...&key=KEY" over the parameters in
 * the map's order (callers pass a TreeMap, so the keys are sorted), without "sign" itself.
 */
public class Signature {
    public static String signature(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
