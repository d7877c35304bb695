/*
 * Loads the preferential list through a Retrofit GoodsAPI with RxJava, using the paging fields
 * startindex, endindex, pageSize and isLoadMore inherited from ListPresenterInf. The api field
 * stays null until initAPI runs, so that call must precede refresh or loadMore. getDataFromServer
 * signs the token, ptype and client type with the user's mobile number and then calls newsFlash.
 * The reply is switched to the main thread and unwrapped to its msg list. A null list goes to
 * noData; any other list is delivered as a refresh or a load-more page depending on startindex.
 */
package com.fentetia.dyshop.customer.module.preferential.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.GoodsAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.ListPresenterInf;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.PreferentialResponseDto;
import com.fentetia.dyshop.customer.model.dto.UserLoginResponesDto;
import com.fentetia.dyshop.customer.module.preferential.presenter.inf.PreferentialPresenterCallBack;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PreferentialPresenter extends ListPresenterInf {
    private String ptype;
    private PreferentialPresenterCallBack mCallBack;
    private GoodsAPI api;

    public PreferentialPresenter(PreferentialPresenterCallBack mCallBack, String ptype) {
        // The base class is given the same callback; this field keeps it typed for the list calls.
        super(mCallBack);
        this.mCallBack = mCallBack;
        this.ptype = ptype;
    }

    @Override
    public void refresh() {
        startindex = 1;
        endindex = pageSize;
        getDataFromServer();
    }

    private void getDataFromServer() {

        // Only token, ptype and clienttype are signed; the sign is added to the same map after it
        // is computed, so it is not part of its own input.
        Map<String, String> map = new TreeMap<>();
        // Requires a stored user, whose mobile number is passed to Signature.signature.
        UserLoginResponesDto.UserInfo userInfo = AppManager.getmAppManager().getUserInfo();
        map.put("token", AppManager.getmAppManager().getToken());
        map.put("ptype", ptype);
        map.put("clienttype", "Android");
        String sign = Signature.signature(map, userInfo.getMobile());
        map.put("sign", sign);

        api.newsFlash(map)
                .compose(RxSchedulersHelper.io_main())
                .map(preferentialResponseDto -> preferentialResponseDto.getMsg())
                .filter(preferentialDtos -> {
                    if (preferentialDtos == null) {
                        noData();
                    }
                    return preferentialDtos != null;
                })
                .subscribe(new RxSubscriber<List<PreferentialResponseDto.PreferentialDto>>(this) {
                    @Override
                    public void onResult(List<PreferentialResponseDto.PreferentialDto> preferentialDtos) {
                        if (startindex == 1) {
                            mCallBack.refreshSuccess(preferentialDtos);
                        } else {
                            mCallBack.loadMoredSuccess(preferentialDtos);
                        }
                        // A full page of pageSize rows sets true; any shorter page sets false.
                        isLoadMore = preferentialDtos.size() == pageSize;
                        mCallBack.isLoadMore(isLoadMore());
                    }
                });
    }

    @Override
    public void loadMore() {
        // Shifts both bounds by one page, for example from 1..pageSize to pageSize+1..2*pageSize.
        startindex = startindex + pageSize;
        endindex = endindex + pageSize;
        getDataFromServer();
    }

    @Override
    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public void getCache() {

    }

    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(GoodsAPI.class);
    }

    @Override
    public void noData() {
        // A missing list on the first page leaves isLoadMore unchanged; on later pages it stops
        // paging.
        if (startindex != 1) {
            isLoadMore = false;
            mCallBack.isLoadMore(isLoadMore);
        }
    }
}
