package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

/** A page of search results. */
public class SerachResultResponseDto {
    private List<GoodsInfo> msg;

    public List<GoodsInfo> getMsg() {
        return msg;
    }

    /** A phone found, in the same shape as a row of the brand lists. */
    public static class GoodsInfo extends ShopListSuccessResponseDto.MsgEntity.HeadEntity {
    }
}
