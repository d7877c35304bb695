/*
 * Holds the stores tied to the user's orders, with name, address, picture and coordinates as text.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

/** The user's stores (those of the user's orders). */
public class ShopInfoDto {
    private List<MsgEntity> msg;

    public List<MsgEntity> getMsg() {
        return msg;
    }

    public static class MsgEntity {
        private String shopname;
        private String shopaddress;
        private String picture;
        /**
         * Latitude and longitude arrive as strings and must be parsed before any distance can be
         * worked out.
         */
        private String latitude;
        private String longitude;
        /** Metres from the user, worked out when the row is shown. */
        private transient double location;

        public String getShopname() {
            return shopname;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public String getPicture() {
            return picture;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * The field is transient, so Java serialization and Gson's default settings both skip it;
         * it is only set here and is never filled from the reply.
         */
        public void setLocation(double location) {
            this.location = location;
        }
    }
}
