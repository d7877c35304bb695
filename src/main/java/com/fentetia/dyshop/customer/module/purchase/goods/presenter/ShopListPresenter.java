/*
 * Pages through a brand's goods list from the server on behalf of ShopTabFragment. refresh and
 * loadMore set the start/end window and a request type (0 for a refresh, 1 for more), and then
 * getDataFromServer sends a signed parameter map. Each response's head list goes to
 * onRefreshDataed or onLoadMoreDataed according to the request type. isLoadMore is then recomputed
 * from whether a full page arrived and reported to the callback. startindex, endindex, pageSize,
 * requestType and isLoadMore come from ListPresenterInf and are shared by every request.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.GoodsAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.ListPresenterInf;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;
import com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf.ShopListPresenterCallback;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopListPresenter extends ListPresenterInf {

    private GoodsAPI api;
    ShopListPresenterCallback mCallback;
    private String brandId;
    private String type;

    public ShopListPresenter(ShopListPresenterCallback mCallBack,String brandId,String type) {
        super(mCallBack);
        this.mCallback = mCallBack;
        this.brandId=brandId;
        this.type=type;

    }

    @Override
    public void refresh() {
        // With a pageSize of n, refresh asks for 0..n.
        startindex=0;
        endindex=pageSize;
        requestType=0;
        getDataFromServer();
    }

    @Override
    public void loadMore() {
        // Each call shifts the window by one page: 0..n, then n..2n, then 2n..3n.
        startindex+=pageSize;
        endindex+=pageSize;
        requestType=1;
        getDataFromServer();
    }

    private void getDataFromServer() {
        // A TreeMap iterates its keys in sorted order, so the signature always sees the parameters
        // in the same sequence.
        Map<String,String> map=new TreeMap<>();
        map.put("startindex",startindex+"");
        map.put("endindex",endindex+"");
        map.put("brandid",brandId);
        map.put("type",type);
        String sign= Signature.signature(map,"SIGN_KEY_PLACEHOLDER");
        // The sign is added only after it is computed, so it is not part of its own input.
        map.put("sign",sign);

        api.shopList(map)
                .compose(RxSchedulersHelper.io_main())
                .map(shopListSuccessResponseDto -> {
                    // A null head ends paging through noData on a load-more request; the filter
                    // below then drops the null so onResult never receives it.
                    if(shopListSuccessResponseDto.getMsg().getHead()==null)noData();
                    return shopListSuccessResponseDto.getMsg().getHead();
                })
                .filter(headEntities -> headEntities != null)
                .subscribe(new RxSubscriber<List<ShopListSuccessResponseDto.MsgEntity.HeadEntity>>(this) {
                    @Override
                    public void onResult(List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> headEntities) {
                        if(requestType==0){
                            mCallback.onRefreshDataed(headEntities);
                        }else {
                            mCallback.onLoadMoreDataed(headEntities);
                        }
                        // A short page ends paging: with a pageSize of 10, a reply of 7 rows sets
                        // the flag to false.
                        isLoadMore=headEntities.size()==pageSize;
                        mCallback.isLoadMore(isLoadMore());
                    }
                });

    }

    @Override
    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Does nothing, so the fragment's call to it delivers no rows.
     */
    @Override
    public void getCache() {

    }

    @Override
    public void initAPI() {
        api= RetrofitUtils.initRetrofit(GoodsAPI.class);
    }

    @Override
    public void noData() {
        // Only a load-more request with no data turns paging off; a refresh with no data calls
        // nothing back from here.
        if(requestType==1){
            isLoadMore=false;
            mCallback.isLoadMore(isLoadMore());
        }
    }





}
