/*
 * Holds one store's name and coordinates; unlike in ShopInfoDto, the coordinates arrive as numbers
 * and need no parsing.
 */
package com.fentetia.dyshop.customer.model.dto;

/** One store's detail. */
public class ShopInfoResponseDto {
    private ShopInfo msg;

    public ShopInfo getMsg() {
        return msg;
    }

    public static class ShopInfo {
        private String shopname;
        private double latitude;
        private double longitude;

        public String getShopname() {
            return shopname;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
