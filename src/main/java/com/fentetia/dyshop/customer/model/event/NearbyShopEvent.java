/*
 * Carries a shop name and optionally a shop code; the one-argument constructor leaves shopCode
 * null.
 */
package com.fentetia.dyshop.customer.model.event;

public class NearbyShopEvent {
    public String shopName;
    public String shopCode;

    public NearbyShopEvent(String shopName) {
        this.shopName = shopName;
    }

    public NearbyShopEvent(String shopName, String shopCode) {
        this.shopName = shopName;
        this.shopCode = shopCode;
    }
}
