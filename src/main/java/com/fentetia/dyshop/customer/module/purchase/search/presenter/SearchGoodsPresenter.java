/*
 * Pages search results for one keyword, fixed at construction, from the goods API and reports them
 * to the callback. refresh sets requestType 0 and the window startindex..endindex to 0..pageSize.
 * loadMore sets requestType 1 and shifts both bounds by pageSize. Both call getDataFromServer,
 * which sends the keyword, "2" and the bounds as strings, unwraps getMsg() and drops empty pages
 * through noData. requestType, the indexes, pageSize and isLoadMore are inherited state shared
 * across these calls, so a response is routed by whichever request set requestType last.
 */
package com.fentetia.dyshop.customer.module.purchase.search.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.GoodsAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.ListPresenterInf;
import com.fentetia.dyshop.customer.model.dto.SerachResultResponseDto;
import com.fentetia.dyshop.customer.module.purchase.search.presenter.inf.SearchPresenterCallBack;

import java.util.List;

import rx.functions.Func1;

public class SearchGoodsPresenter extends ListPresenterInf {
    private GoodsAPI api;
    private SearchPresenterCallBack mCallBack;
    private String key;

    public SearchGoodsPresenter(SearchPresenterCallBack mCallBack, String key) {
        super(mCallBack);
        this.mCallBack = mCallBack;
        this.key = key;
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
        // An empty page clears the load-more flag only after a load-more; an empty refresh changes
        // nothing and no success callback fires.
        if (requestType == 1) {
            isLoadMore = false;
            mCallBack.isLoadMore(isLoadMore());
        }
    }

    @Override
    public void refresh() {
        requestType = 0;
        startindex = 0;
        endindex = pageSize;
        getDataFromServer();
    }

    private void getDataFromServer() {
        api.searchGoodsList("search", key, "2", String.valueOf(startindex), String.valueOf(endindex))
                .compose(RxSchedulersHelper.io_main())
                .map(new Func1<SerachResultResponseDto, List<SerachResultResponseDto.GoodsInfo>>() {
                    @Override
                    public List<SerachResultResponseDto.GoodsInfo> call(SerachResultResponseDto serachResultResponseDto) {
                        return serachResultResponseDto.getMsg();
                    }
                })
                .filter(new Func1<List<SerachResultResponseDto.GoodsInfo>, Boolean>() {
                    @Override
                    public Boolean call(List<SerachResultResponseDto.GoodsInfo> goodsInfos) {
                        // noData runs inside the filter, before the empty list is discarded, so
                        // onResult never receives an empty list.
                        if (goodsInfos.isEmpty()) {
                            noData();
                        }
                        return !goodsInfos.isEmpty();
                    }
                })
                .subscribe(new RxSubscriber<List<SerachResultResponseDto.GoodsInfo>>(this) {
                    @Override
                    public void onResult(List<SerachResultResponseDto.GoodsInfo> goodsInfoList) {
                        // requestType picks the callback: 0 means replace the shown results,
                        // anything else means append them.
                        if (requestType == 0) {
                            mCallBack.refreshSuccess(goodsInfoList);
                        } else {
                            mCallBack.loadMoreSuccess(goodsInfoList);
                        }
                        // A full page means another may exist: with a pageSize of 10, 10 items
                        // keep loading on and 7 items turn it off.
                        isLoadMore = goodsInfoList.size() == pageSize;
                        mCallBack.isLoadMore(isLoadMore());
                    }
                });
    }

    @Override
    public void loadMore() {
        requestType = 1;
        // With a pageSize of 10, refresh requests 0..10, the first loadMore 10..20 and the second
        // 20..30.
        startindex += pageSize;
        endindex += pageSize;
        getDataFromServer();
    }

    @Override
    public boolean isLoadMore() {
        return isLoadMore;
    }
}
