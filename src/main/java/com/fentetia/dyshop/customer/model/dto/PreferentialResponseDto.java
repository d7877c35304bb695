/*
 * Holds the list of promotions, where each one pairs an image with the address it opens when
 * tapped.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

/** An operator's promotions: an image and the page it opens. */
public class PreferentialResponseDto {
    private List<PreferentialDto> msg;

    public List<PreferentialDto> getMsg() {
        return msg;
    }

    public static class PreferentialDto {
        private String pimage;
        private String pdefaulturl;

        public String getPimage() {
            return pimage;
        }

        public String getPdefaulturl() {
            return pdefaulturl;
        }
    }
}
