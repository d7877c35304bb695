/*
 * Holds the WeChat profile used to fill a third-party login: union id, nickname, avatar address,
 * sex, province and city.
 */
package com.fentetia.dyshop.customer.model.dto;

/** WeChat's sns/userinfo reply; sex 1 is male. */
public class WechatUserInfo {
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * An integer here, while ShopOAuthDto keeps sex as a string.
     */
    private int sex;
    private String province;
    private String city;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
