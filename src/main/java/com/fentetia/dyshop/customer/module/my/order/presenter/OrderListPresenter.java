/*
 * Loads a paged order list for one appointmentstate and can check an order's IMEI code. refresh
 * and loadMore move a startindex/endindex window and share getDataFromServer. That method signs
 * the request and routes the results by the shared requestType. Empty pages go to noData, and a
 * full page keeps paging on.
 */
package com.fentetia.dyshop.customer.module.my.order.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.OrderAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.ListPresenterInf;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.model.dto.OrderListResponseDto;
import com.fentetia.dyshop.customer.module.my.order.presenter.inf.OrderPresenterCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderListPresenter extends ListPresenterInf {
    private OrderAPI api;
    private OrderPresenterCallBack mCallBack;

    /**
     * Fixed per instance and sent with every page request.
     */
    private String appointmentstate;
    /**
     * Value 2 differs from 0 (refresh) and 1 (load more), so the page-routing branches in onResult
     * and noData ignore verification calls.
     */
    private final int VERIFICATION = 2;

    public OrderListPresenter(OrderPresenterCallBack mCallBack, String appointmentstate) {
        super(mCallBack);
        this.mCallBack = mCallBack;
        this.appointmentstate = appointmentstate;

    }

    @Override
    public void getCache() {

    }

    @Override
    public void refresh() {
        requestType = 0;
        // Resets the window to the first page; with pageSize 10 it becomes 0 to 10.
        startindex = 0;
        endindex = pageSize;
        getDataFromServer();
    }

    @Override
    public void loadMore() {
        requestType = 1;
        // Both bounds move by one page, so with pageSize 10 the window 0 to 10 becomes 10 to 20;
        // this relies on an earlier refresh having set endindex.
        startindex = startindex + pageSize;
        endindex = endindex + pageSize;
        getDataFromServer();
    }


    private void getDataFromServer() {
        Map<String, String> requestData = new TreeMap<>();
        requestData.put("token", AppManager.getmAppManager().getToken());
        requestData.put("startindex", String.valueOf(startindex));
        requestData.put("endindex", String.valueOf(endindex));
        requestData.put("appointmentstate", appointmentstate);
        // The signature is computed over the sorted map, keyed by the user's mobile, before sign
        // itself is added.
        String sign = Signature.signature(requestData, AppManager.getmAppManager().getUserInfo().getMobile());
        requestData.put("sign", sign);
        api.getOrderList(requestData)
                .compose(RxSchedulersHelper.io_main())
                .map((orderListResponseDto) -> orderListResponseDto.getMsg())
                .filter((msgEntities) -> {
                    // An empty page is handed to noData and dropped here, so onResult only ever
                    // sees non-empty lists.
                    if (msgEntities.isEmpty())
                        noData();
                    return !msgEntities.isEmpty();
                })
                .subscribe(new RxSubscriber<List<OrderListResponseDto.MsgEntity>>(this) {
                    @Override
                    public void onResult(List<OrderListResponseDto.MsgEntity> msgEntities) {
                        // requestType is read when the response arrives, so a later call that
                        // changes it also changes where this result is routed.
                        if (requestType == 0) {
                            mCallBack.refreshSuccess(msgEntities);
                        }
                        if (requestType == 1) {
                            mCallBack.loadMoreSuccess(msgEntities);
                        }
                        // Only a full page implies more may exist: with pageSize 10, a 7-item page
                        // turns paging off, and a 10-item page leaves it on until an empty
                        // load-more reaches noData.
                        isLoadMore = msgEntities.size() == pageSize;
                        mCallBack.isLoadMore(isLoadMore());
                    }
                });
    }


    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(OrderAPI.class);
    }

    public void verification(String imei, String orderid) {
        requestType = VERIFICATION;
        Map<String, String> requestData = new TreeMap<String, String>();
        requestData.put("token", AppManager.getmAppManager().getToken());
        requestData.put("imei", imei);
        requestData.put("orderid", orderid);
        String sign = Signature.signature(requestData, AppManager.getmAppManager().getUserInfo().getMobile());
        requestData.put("sign", sign);
        api.verificationIMEI(requestData)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<GlobalDto>(this) {
                    @Override
                    public void onResult(GlobalDto globalDto) {
                        mCallBack.verificationSuccess();
                        mCallBack.complete("IMEI码验证成功！");
                    }

                });
    }

    @Override
    public void noData() {
        // An empty load-more turns paging off; an empty refresh empties the list.
        if (requestType == 1) {
            isLoadMore = false;
            mCallBack.isLoadMore(isLoadMore());
        }
        // An empty refresh clears the list but leaves isLoadMore unchanged.
        if (requestType == 0) {
            mCallBack.refreshSuccess(new ArrayList<>());
        }
    }
}
