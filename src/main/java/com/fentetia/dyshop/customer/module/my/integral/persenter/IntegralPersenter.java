/*
 * Loads pages of the user's points records through a Retrofit API, with the paging state kept in
 * the ListPresenterInf base. refresh and loadMore set the index window and the request type, then
 * getDataFromServer signs the parameters and calls the API. The list goes to refreshSuccess or
 * loadMoreSuccess according to the request type. An empty page is filtered out and handled by
 * noData instead. api is assigned only in initAPI, so that must run before any request.
 */
package com.fentetia.dyshop.customer.module.my.integral.persenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.IntegralAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.ListPresenterInf;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.IntegralSuccessDto;
import com.fentetia.dyshop.customer.module.my.integral.persenter.inf.MyIntegralPersenterCallBack;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IntegralPersenter extends ListPresenterInf {
    private MyIntegralPersenterCallBack mCallBack;
    private IntegralAPI api;

    public   IntegralPersenter(MyIntegralPersenterCallBack myIntegralPersenterCallBack) {
        super(myIntegralPersenterCallBack);
        this.mCallBack = myIntegralPersenterCallBack;
    }

    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(IntegralAPI.class);
    }

    @Override
    public void getCache() {

    }
    @Override
    public void refresh() {
        startindex = 0;
        requestType = 0;
        endindex = pageSize;
        getDataFromServer();
    }

    @Override
    public void loadMore() {
        // Both ends move by one page: with pageSize 10, the second page asks for 10 to 20 and the
        // third for 20 to 30.
        startindex += pageSize;
        requestType = 1;
        endindex += pageSize;
        getDataFromServer();
    }





    private void getDataFromServer() {
        // TreeMap keeps its keys in sorted order, so the map handed to Signature iterates in the
        // same order whatever order the entries are put in.
        Map<String, String> map = new TreeMap<>();
        map.put("token", AppManager.getmAppManager().getToken() );
        map.put("startindex", String.valueOf(startindex));
        map.put("endindex", String.valueOf(endindex));
        // The signature is taken before "sign" is added, so it covers only token, startindex and
        // endindex.
        String sign = Signature.signature(map, AppManager.getmAppManager().getUserInfo().getMobile());
        map.put("sign", sign);
        api.integralList(map).compose(RxSchedulersHelper.io_main())
                .map(IntegralSuccessDto::getMsg)
                .filter(msgEntities -> {
                    // An empty list never reaches onResult: noData runs here and the list is then
                    // filtered out.
                    if(msgEntities.isEmpty()){
                     noData();
                    }
                    return !msgEntities.isEmpty();
                })
                .subscribe(new RxSubscriber<List<IntegralSuccessDto.MsgEntity>>(this) {
            @Override
            public void onResult(List<IntegralSuccessDto.MsgEntity> integralList) {
                if (requestType == 0) {
                    mCallBack.refreshSuccess(integralList);
                }
                if (requestType == 1) {
                    mCallBack.loadMoreSuccess(integralList);
                }
                // A page shorter than pageSize means there are no more records, so paging turns
                // off; a full page keeps it on.
                isLoadMore = integralList.size() == pageSize;
                mCallBack.isLoadMore(isLoadMore());
            }

        });

    }

    @Override
    public void noData() {
        // Only a load-more request turns paging off here; an empty refresh sends nothing to the
        // callback.
        if(requestType==1){
            isLoadMore = false;
            mCallBack.isLoadMore(isLoadMore());
        }
    }
}
