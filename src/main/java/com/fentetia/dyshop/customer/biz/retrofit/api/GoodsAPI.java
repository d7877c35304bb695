/*
 * Declares the goods-related requests, each returning an Observable that performs the call when
 * subscribed to. Searches and hot search words are both GET requests to DYUserSearch, told apart
 * by the action query value and by their reply types. Promotions, goods details and shop lists
 * post form-encoded maps.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.HotSearchResponseDto;
import com.fentetia.dyshop.customer.model.dto.PreferentialResponseDto;
import com.fentetia.dyshop.customer.model.dto.SerachResultResponseDto;
import com.fentetia.dyshop.customer.model.dto.ShopDeialResponseDto;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 货物相关信息API
 */
public interface GoodsAPI {


    /**
     * startindex and endindex are sent as strings, so the caller formats the numbers.
     */
    @GET("DYUserSearch")
    Observable<SerachResultResponseDto> searchGoodsList(
            @Query("action") String action,
            @Query("key") String key,
            @Query("version") String version,
            @Query("startindex") String startindex,
            @Query("endindex") String endindex
    );

    @FormUrlEncoded
    @POST("DYPromotionList")
    Observable<PreferentialResponseDto> newsFlash(@FieldMap Map<String, String> map);


    /**
     * 热门搜索
     */
    @GET("DYUserSearch")
    Observable<HotSearchResponseDto> getHotSearch(@Query("action") String action);


    @FormUrlEncoded
    @POST("DYShopattrid")
    Observable<ShopDeialResponseDto> getGoodsInfo(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("DYShoplist")
    Observable<ShopListSuccessResponseDto> shopList(@FieldMap Map<String, String> map);
}
