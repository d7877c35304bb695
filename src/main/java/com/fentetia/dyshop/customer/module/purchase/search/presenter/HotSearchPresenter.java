/*
 * Fetches the hot-search list from the goods API and gives the callback just the entries' names as
 * a String array. initAPI builds the GoodsAPI proxy through RetrofitUtils. getHostSerach then
 * requests "gethots", applies the io_main scheduling, unwraps getMsg() into a list and converts it
 * in onResult. The api field is set only in initAPI, so initAPI has to run before getHostSerach.
 */
package com.fentetia.dyshop.customer.module.purchase.search.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.GoodsAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.model.dto.HotSearchResponseDto;
import com.fentetia.dyshop.customer.module.purchase.search.presenter.inf.HotSearchPresenterCallBack;

import java.util.List;

import rx.functions.Func1;

public class HotSearchPresenter extends BasePresenterInf {

    private GoodsAPI api;
    private HotSearchPresenterCallBack hotCallBack;

    public HotSearchPresenter(HotSearchPresenterCallBack hotCallBack) {
        super(hotCallBack);
        this.hotCallBack = hotCallBack;
    }

    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(GoodsAPI.class);
    }

    @Override
    public void noData() {

    }

    public void getHostSerach() {
        api.getHotSearch("gethots")
                .compose(RxSchedulersHelper.io_main())
                .map(new Func1<HotSearchResponseDto, List<HotSearchResponseDto.HotSerachInfo>>() {
                    @Override
                    public List<HotSearchResponseDto.HotSerachInfo> call(HotSearchResponseDto hotSearchResponseDto) {

                        return hotSearchResponseDto.getMsg();
                    }
                })
                .subscribe(new RxSubscriber<List<HotSearchResponseDto.HotSerachInfo>>(this) {
                    @Override
                    public void onResult(List<HotSearchResponseDto.HotSerachInfo> serachInfoList) {
                        // The array is sized to the list, and index i takes the name of entry i,
                        // so three entries become a three-element array in list order before being
                        // passed to hothSuccess.
                        String[] hostSearch = new String[serachInfoList.size()];
                        for (int i = 0; i < serachInfoList.size(); i++) {
                            hostSearch[i] = serachInfoList.get(i).getName();
                        }
                        hotCallBack.hothSuccess(hostSearch);
                    }
                });
    }
}
