/*
 * Loads the user's discount records one page at a time from the discount API and reports them to a
 * PresenterResponseCallBack. refresh and loadMore set the page window and requestType in fields
 * shared with the base class, then getDataFromServer builds a signed request. The response is read
 * on the main thread and routed by requestType to onRefreshDataed or onLoadMoreDataed, or to
 * noData when the page is empty. api is null until initAPI runs, so initAPI must come before any
 * request.
 */
package com.fentetia.dyshop.customer.module.my.discount.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.DiscountAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.ListPresenterInf;
import com.fentetia.dyshop.customer.biz.xutils.inf.PresenterResponseCallBack;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DiscountPresenter extends ListPresenterInf {

    private PresenterResponseCallBack mCallBack;
    private DiscountAPI api;
    /**
     * Sent as usestate, so it selects which kind of discounts the server lists.
     */
    private String mDisType;

    public DiscountPresenter(PresenterResponseCallBack mCallBack, String mDisType) {
        super(mCallBack);
        this.mCallBack = mCallBack;
        this.mDisType = mDisType;
    }


    @Override
    public void refresh() {
        // Restarts at the first window: with pageSize 10 the request covers startindex 0 to
        // endindex 10.
        requestType = 0;
        startindex = 0;
        endindex = pageSize;
        isLoadMore = false;
        getDataFromServer();
    }

    @Override
    public void loadMore() {
        requestType = 1;
        // Moves both bounds forward by one page, so after a refresh with pageSize 10 the window
        // becomes 10 to 20.
        startindex += pageSize;
        endindex += pageSize;
        isLoadMore = true;
        getDataFromServer();
    }

    private void getDataFromServer() {
        // TreeMap keeps the keys in sorted order. The sign is computed over the four entries
        // before it is added, so it is not part of its own input.
        Map<String, String> map = new TreeMap<>();
        map.put("token", AppManager.getmAppManager().getToken());
        map.put("startindex", String.valueOf(startindex));
        map.put("endindex", String.valueOf(endindex));
        map.put("usestate", mDisType);
        String sign = Signature.signature(map, AppManager.getmAppManager().getUserInfo().getMobile());
        map.put("sign", sign);
        api.discount(map)
                .compose(RxSchedulersHelper.io_main())
                .map(discountResponseDto -> discountResponseDto.getMsg().getHead())
                .filter(discountInfos -> {
                    // An empty page is dropped here, so onResult only ever gets a non-empty list.
                    // noData ends paging on load-more and empties the list on refresh.
                    if (discountInfos.isEmpty()) noData();
                    return !discountInfos.isEmpty();
                })
                .subscribe(new RxSubscriber<List<DiscountResponseDto.MsgEntity.DiscountInfo>>(this) {
                    @Override
                    public void onResult(List<DiscountResponseDto.MsgEntity.DiscountInfo> discountInfos) {
                        if (requestType == 0) {
                            mCallBack.onRefreshDataed(discountInfos);
                        }
                        if (requestType == 1) {
                            mCallBack.onLoadMoreDataed(discountInfos);
                        }
                        // Only a full page suggests that more records exist: with pageSize 10, a
                        // page of 7 turns load-more off.
                        isLoadMore = discountInfos.size() == pageSize;
                        mCallBack.isLoadMore(isLoadMore());
                    }
                });
    }

    @Override
    public void getCache() {

    }

    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(DiscountAPI.class);
    }

    @Override
    public void noData() {
        if (requestType == 1) {
            isLoadMore = false;
            mCallBack.isLoadMore(isLoadMore());
        }
        if (requestType == 0) {
            mCallBack.onRefreshDataed(new ArrayList<>());
        }
    }
}
