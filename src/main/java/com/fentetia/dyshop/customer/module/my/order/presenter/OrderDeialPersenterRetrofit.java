/*
 * Sends order-detail requests over Retrofit (cancelling an order and fetching a shop's details)
 * and reports the outcome through the stored callback. The two API proxies are only assigned in
 * initAPI, so it must run before cancelOrder or getShopInfo. Each request first sets the inherited
 * requestType. It then builds a key-sorted parameter map, runs the call on the io scheduler and
 * delivers it on main through RxSchedulersHelper. An RxSubscriber bound to this presenter hands
 * successful results to onResult.
 */
package com.fentetia.dyshop.customer.module.my.order.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.OrderAPI;
import com.fentetia.dyshop.customer.biz.retrofit.api.ShopAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.model.dto.ShopInfoResponseDto;
import com.fentetia.dyshop.customer.module.my.order.presenter.inf.OrderDeialPersenterCallBack;
import com.fentetia.dyshop.customer.module.my.order.presenter.inf.OrderDeialPersenterInf;

import java.util.Map;
import java.util.TreeMap;

public class OrderDeialPersenterRetrofit extends OrderDeialPersenterInf {
    private OrderDeialPersenterCallBack mCallBack;

    private OrderAPI orderAPI;
    private ShopAPI shopAPI;

    public OrderDeialPersenterRetrofit(OrderDeialPersenterCallBack mCallBack) {
        super(mCallBack);
        this.mCallBack = mCallBack;
    }

    @Override
    public void cancelOrder(String oid) {
        // Value 0 marks a cancel and 1 marks a shop lookup in the shared requestType field, so the
        // latest call decides its value.
        requestType = 0;
        // A TreeMap keeps the parameters in key order; this request is sent without a sign entry.
        Map<String, String> requestData = new TreeMap<String, String>();
        requestData.put("oid", oid);
        requestData.put("ostate", "5");
        requestData.put("qrcode", "");
        requestData.put("os", "user");
        requestData.put("token", AppManager.getmAppManager().getToken());

        orderAPI.cancelOrder(requestData)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<GlobalDto>(this) {
                    @Override
                    public void onResult(GlobalDto globalDto) {
                        // The success callback fires before the confirmation message, so the view
                        // can update its order state first.
                        mCallBack.cancelOrderSuccess();
                        mCallBack.complete("取消订单成功！");
                    }

                });
    }


    @Override
    public void getShopInfo(String shopId) {
        requestType = 1;
        Map<String, String> requestData = new TreeMap<String, String>();
        requestData.put("shopid", shopId);
        requestData.put("token", AppManager.getmAppManager().getToken());
        // The signature covers shopid and token, keyed by the user's mobile, so user info must
        // already be loaded; sign is added afterwards and is not part of the signed data.
        String sign = Signature.signature(requestData, AppManager.getmAppManager().getUserInfo().getMobile());
        requestData.put("sign", sign);
        // The response is reduced to its msg payload and a null payload is filtered out, so
        // getShopInfoSuccess never receives null and nothing is reported in that case.
        shopAPI.shopDetail(requestData)
                .compose(RxSchedulersHelper.io_main())
                .map((shopInfoResponseDto) -> shopInfoResponseDto.getMsg())
                .filter((shopInfo) -> shopInfo != null)
                .subscribe(new RxSubscriber<ShopInfoResponseDto.ShopInfo>(this) {
                    @Override
                    public void onResult(ShopInfoResponseDto.ShopInfo shopInfo) {
                        mCallBack.getShopInfoSuccess(shopInfo);
                    }
                });
    }


    @Override
    public void initAPI() {
        orderAPI = RetrofitUtils.initRetrofit(OrderAPI.class);
        shopAPI = RetrofitUtils.initRetrofit(ShopAPI.class);
    }

    @Override
    public void noData() {
        // Used when a request yields no data; it only shows a message to the user.
        mCallBack.complete("没有找到相关数据");
    }
}
