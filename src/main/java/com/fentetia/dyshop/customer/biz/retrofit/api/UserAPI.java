/*
 * Declares the account requests: login, registration, password reset, OAuth login and profile
 * updates. Both login calls parse their reply as UserLoginResponesDto, while the rest return
 * GlobalDto.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.model.dto.UserLoginResponesDto;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface UserAPI {


    @FormUrlEncoded
    @POST("User")
    Observable<UserLoginResponesDto> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("UserAdd")
    Observable<GlobalDto> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Userresetting")
    Observable<GlobalDto> resetPass(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("DYShopOAuth2")
    Observable<UserLoginResponesDto> oAuthLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("UpdateUserpic")
    Observable<GlobalDto> updateInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to the same UpdateUserpic endpoint as updateInfo, but as a multipart body, so file
     * parts can go in the part map as RequestBody values beside token and action.
     */
    @Multipart
    @POST("UpdateUserpic")
    Observable<GlobalDto> updatePhoto(@Part("token") String token, @Part("action") String action, @PartMap Map<String, RequestBody> parts);
}
