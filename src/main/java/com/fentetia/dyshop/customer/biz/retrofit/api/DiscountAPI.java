/*
 * Declares the coupon request: the caller's map is form-encoded and posted to DYUserCoupons, and
 * the reply is parsed into a DiscountResponseDto.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface DiscountAPI {


    @FormUrlEncoded
    @POST("DYUserCoupons")
    Observable<DiscountResponseDto> discount(@FieldMap Map<String, String> map);
}
