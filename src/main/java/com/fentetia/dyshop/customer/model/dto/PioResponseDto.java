/*
 * Holds the JSON reply of the nearby-store search: a status code and a list of stores. Each store
 * has a name, an address, a distance in metres, a coordinate pair, a shop code and a picture. Only
 * getters are offered, so the app can read these objects but not change them.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.io.Serializable;
import java.util.List;

/** The nearby search's reply: status 0 and the stores, nearest first. */
public class PioResponseDto {
    private int status;
    private List<ContentsEntity> contents;

    public int getStatus() {
        return status;
    }

    public List<ContentsEntity> getContents() {
        return contents;
    }

    /**
     * Serializable, so a store can be put into an Intent or a Bundle as an extra.
     */
    public static class ContentsEntity implements Serializable {
        private String title;
        private String address;
        /** Metres from the point searched around. */
        private int distance;
        /** [longitude, latitude]. */
        private List<Double> location;
        private String shopCode;
        private String showPicture;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getDistance() {
            return distance;
        }

        public List<Double> getLocation() {
            return location;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShowPicture() {
            return showPicture;
        }
    }
}
