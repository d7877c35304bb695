/*
 * Declares the version check, posting the caller's form-encoded map to DYShopVersion and parsing
 * the reply as a VersionResponseDto.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.VersionResponseDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface VersionAPI {
    @FormUrlEncoded
    @POST("DYShopVersion")
    Observable<VersionResponseDto> checkVersion(@FieldMap Map<String,String> map);
}
