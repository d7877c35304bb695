/*
 * Declares a GET to the userinfo path of whatever base url the proxy is built with, passing
 * access_token, openid and lang as query parameters.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.WechatUserInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 微信API
 */
public interface WeChatAPI {
    @GET("userinfo")
    Observable<WechatUserInfo> getWeiXinUserInfo(@Query("access_token") String access_token,
                                                 @Query("openid") String openid,
                                                 @Query("lang") String lang);
}
