/*
 * Carries a third-party login's identity and profile to the server. The constructor sets the
 * identity fields. Sex, province and city stay null until their setters run, and mobile and code
 * can be replaced later for binding.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.io.Serializable;

/**
 * A third-party (QQ or WeChat) account as sent to DYShopOAuth2; mobile and code stay empty until
 * the account is bound to a phone.
 */
public class ShopOAuthDto implements Serializable {
    private String uid;
    private String accesstoken;
    private String nickname;
    private String mobile;
    private String headpic;
    private String code;
    private String sex;
    private String province;
    private String city;

    /**
     * The parameter order is uid, token, nickname, mobile, head picture, code; all are strings, so
     * swapping two of them still compiles but sends the wrong fields.
     */
    public ShopOAuthDto(String uid, String accesstoken, String nickname, String mobile, String headpic, String code) {
        this.uid = uid;
        this.accesstoken = accesstoken;
        this.nickname = nickname;
        this.mobile = mobile;
        this.headpic = headpic;
        this.code = code;
    }

    public String getUid() {
        return uid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Set when the account is bound to a phone, together with the SMS code through setCode.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getCode() {
        return code;
    }

    /**
     * Replaces the code given to the constructor, so the binding request carries the code the user
     * typed.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
