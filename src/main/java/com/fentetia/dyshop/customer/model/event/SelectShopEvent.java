/*
 * Carries a goods name and a price, both as strings, as public fields.
 */
package com.fentetia.dyshop.customer.model.event;

public class SelectShopEvent {
    public String goodsName;
    public String goodsPrice;

    public SelectShopEvent(String goodsName, String goodsPrice) {
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
    }
}
