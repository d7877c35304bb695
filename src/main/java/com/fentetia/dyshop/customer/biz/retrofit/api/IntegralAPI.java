/*
 * Declares the points-record request, posting the caller's form-encoded map to DYUserCreditlogs
 * and parsing the reply as an IntegralSuccessDto.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.IntegralSuccessDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 积分记录
 */
public interface IntegralAPI {
    @FormUrlEncoded
    @POST("DYUserCreditlogs")
    Observable<IntegralSuccessDto> integralList(@FieldMap Map<String,String> map);
}
