/*
 * Reply holding the hot search words as a list in msg, one word per entry in its name field.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

/** The hot search words. */
public class HotSearchResponseDto {
    private List<HotSerachInfo> msg;

    public List<HotSerachInfo> getMsg() {
        return msg;
    }

    public static class HotSerachInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
