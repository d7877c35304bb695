/*
 * Declares the order requests: listing orders, cancelling an order and the IMEI identity check,
 * each posting a form-encoded map supplied by the caller. Only the list has its own reply type;
 * the other two share GlobalDto.
 */
package com.fentetia.dyshop.customer.biz.retrofit.api;

import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.model.dto.OrderListResponseDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderAPI {


    @FormUrlEncoded
    @POST("DYUserorders")
    Observable<OrderListResponseDto> getOrderList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("UpdateOrder")
    Observable<GlobalDto> cancelOrder(@FieldMap Map<String, String> map);
    /**
     * 身份验证
     */
    @FormUrlEncoded
    @POST("DYUserIMEI")
    Observable<GlobalDto> verificationIMEI(@FieldMap Map<String, String> map);
}
