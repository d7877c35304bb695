/*
 * myShop posts to DYShopStarLevel and shopDetail posts to DYUserShopDetail; each sends a
 * form-encoded map and parses its own reply type.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.ShopInfoDto;
import com.fentetia.dyshop.customer.model.dto.ShopInfoResponseDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopAPI {

    @FormUrlEncoded
    @POST("DYShopStarLevel")
    Observable<ShopInfoDto> myShop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("DYUserShopDetail")
    Observable<ShopInfoResponseDto> shopDetail(@FieldMap Map<String, String> map);
}
