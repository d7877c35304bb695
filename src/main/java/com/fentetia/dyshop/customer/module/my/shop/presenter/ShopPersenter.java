/*
 * Loads the user's shop list from the server one page at a time and hands each page to a
 * ShopPersenterCallBack. refresh and loadMore set requestType and the startindex/endindex window
 * inherited from ListPresenterInf, then call getDataFromServer. That method sends a signed
 * request, unwraps the message list and routes it to refreshSuccess or loadMoreSuccess, or to
 * noData when the list is empty. api is assigned only in initAPI, which must have run before
 * either request.
 */
package com.fentetia.dyshop.customer.module.my.shop.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.ShopAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.ListPresenterInf;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.ShopInfoDto;
import com.fentetia.dyshop.customer.module.my.shop.presenter.inf.ShopPersenterCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Func1;

public class ShopPersenter extends ListPresenterInf {
    private ShopAPI api;
    private ShopPersenterCallBack mCallBack;

    public ShopPersenter(ShopPersenterCallBack callback) {
        super(callback);
        this.mCallBack = callback;
    }


    @Override
    public void refresh() {
        // A refresh restarts the window at the first page: with a pageSize of 10 it asks for
        // startindex 0 and endindex 10.
        requestType = 0;
        startindex = 0;
        endindex = pageSize;
        getDataFromServer();
    }

    @Override
    public void loadMore() {
        requestType = 1;
        // Both ends move by one page, so after a refresh with pageSize 10 the first loadMore asks
        // for 10 to 20 and the next for 20 to 30. requestType 1 makes onResult and noData treat
        // the reply as an appended page.
        startindex = startindex + pageSize;
        endindex = endindex + pageSize;
        getDataFromServer();
    }

    private void getDataFromServer() {
        // A TreeMap keeps the keys sorted, so the entries reach Signature.signature in a fixed
        // order; sign is put only after it is computed, so it is not among the signed entries.
        Map<String, String> map = new TreeMap<>();
        map.put("token", AppManager.getmAppManager().getToken());
        map.put("startindex", String.valueOf(startindex));
        map.put("endindex", String.valueOf(endindex));
        String sign = Signature.signature(map, AppManager.getmAppManager().getUserInfo().getMobile());
        map.put("sign", sign);
        api.myShop(map)
                .compose(RxSchedulersHelper.io_main())
                .map(new Func1<ShopInfoDto, List<ShopInfoDto.MsgEntity>>() {
                    @Override
                    public List<ShopInfoDto.MsgEntity> call(ShopInfoDto shopInfoDto) {
                        return shopInfoDto.getMsg();
                    }
                })
                .filter(new Func1<List<ShopInfoDto.MsgEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<ShopInfoDto.MsgEntity> msgEntities) {
                        // An empty page is handled by noData here and then dropped by the filter,
                        // so onResult only ever sees a non-empty list.
                        if (msgEntities.isEmpty()) {
                            noData();
                        }
                        return !msgEntities.isEmpty();
                    }
                })
                .subscribe(new RxSubscriber<List<ShopInfoDto.MsgEntity>>(this) {
                    @Override
                    public void onResult(List<ShopInfoDto.MsgEntity> msgEntities) {
                        if (requestType == 0) {
                            mCallBack.refreshSuccess(msgEntities);
                        } else {
                            mCallBack.loadMoreSuccess(msgEntities);
                        }
                        // A full page means more may follow and a short one ends paging: 7 items
                        // with a pageSize of 10 sets isLoadMore to false.
                        isLoadMore = msgEntities.size() == pageSize;
                        mCallBack.isLoadMore(isLoadMore());
                    }
                });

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
        api = RetrofitUtils.initRetrofit(ShopAPI.class);
    }

    @Override
    public void noData() {
        // After an empty refresh, isLoadMore keeps its earlier value and the list is emptied. Only
        // an empty load more turns paging off.
        if (requestType == 1) {
            isLoadMore = false;
            mCallBack.isLoadMore(isLoadMore());
        }
        if (requestType == 0) {
            mCallBack.refreshSuccess(new ArrayList<>());
        }
    }
}
