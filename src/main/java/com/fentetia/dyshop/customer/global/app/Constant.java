package com.fentetia.dyshop.customer.global.app;

public class Constant {
    /** Preference key, true once the guide has been seen. */
    public static final String IS_GUIDE = "is_guide";
    /** The last location fix, filled by CodeService. */
    public static double latitude;
    public static double longitude;
    public static String city = "";
    /**
     * Address of the shop server, such as http://127.0.0.1:8080, from the system property
     * dyshop.server. When it is set, every server URL in the app points there; when it is not,
     * the URLs keep their own hosts.
     */
    public static String server = System.getProperty("dyshop.server");

    /** Puts the server address in place of the scheme and host of a server URL. */
    public static String url(String url) {
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", server);
    }
}
