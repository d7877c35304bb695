/*
 * Holds an order id, a shop address and a sex value as strings. It implements Serializable so an
 * instance can pass through Java serialization as a whole. Every member is a plain getter or
 * setter.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.io.Serializable;

public class StagesIntentDto implements Serializable{
    private String orderid;
    private String shopAddress;
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }
}
