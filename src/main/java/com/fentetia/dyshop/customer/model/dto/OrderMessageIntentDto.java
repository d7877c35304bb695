/*
 * Carries order details as an Android Parcelable made of thirteen String fields, each filled
 * through a setter on an instance made by the no-argument constructor. writeToParcel writes the
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Adding or reordering a field means changing both methods together.
 */
package com.fentetia.dyshop.customer.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderMessageIntentDto implements Parcelable{

    private String pid;
    private String buycount;
    private String couponid;
    private String name;
    private String phone;
    private String yhqje;
    private String shopid;
    private String code;
    private String stage;
    private String goodsName;
    private String goodsPrice;
    private String goodsSelectType;
    private String goodsPicture;

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsSelectType() {
        return goodsSelectType;
    }

    public void setGoodsSelectType(String goodsSelectType) {
        this.goodsSelectType = goodsSelectType;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBuycount() {
        return buycount;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getYhqje() {
        return yhqje;
    }

    public void setYhqje(String yhqje) {
        this.yhqje = yhqje;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, since a Parcel has no names. Note that stage is written before code.
        dest.writeString(this.pid);
        dest.writeString(this.buycount);
        dest.writeString(this.couponid);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.yhqje);
        dest.writeString(this.shopid);
        dest.writeString(this.stage);
        dest.writeString(this.code);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.goodsSelectType);
        dest.writeString(this.goodsPicture);
    }

    /**
     * Used to build an instance that is then filled through the setters before it is parceled.
     */
    public OrderMessageIntentDto() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; a mismatch would silently
     * put values into the wrong fields.
     */
    protected OrderMessageIntentDto(Parcel in) {
        this.pid = in.readString();
        this.buycount = in.readString();
        this.couponid = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.yhqje = in.readString();
        this.shopid = in.readString();
        this.stage=in.readString();
        this.code=in.readString();
        this.goodsName=in.readString();
        this.goodsPrice=in.readString();
        this.goodsSelectType=in.readString();
        this.goodsPicture=in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel.
     */
    public static final Parcelable.Creator<OrderMessageIntentDto> CREATOR = new Parcelable.Creator<OrderMessageIntentDto>() {
        @Override
        public OrderMessageIntentDto createFromParcel(Parcel source) {
            return new OrderMessageIntentDto(source);
        }

        @Override
        public OrderMessageIntentDto[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new OrderMessageIntentDto[size];
        }
    };
}
