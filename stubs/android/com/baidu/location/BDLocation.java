package com.baidu.location;

/** Stand-in for the Baidu Location SDK's fix; see LocationClient. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Fixed here; the SDK returns each fix's accuracy radius.
     */
    public float getRadius() {
        return 30;
    }
}
