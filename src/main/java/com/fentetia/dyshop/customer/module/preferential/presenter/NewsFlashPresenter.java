/*
 * Pages a shop list from a remote service in windows of five rows and reports each page to a
 * PreferentialPresenterCallBack. refresh resets the window and loadMore shifts it, and both then
 * call getDataFromServer. That method signs the type and window bounds and posts them through
 * RequestUtils, passing this object as the response handler. The handlers below call
 * callBack.complete(null) and then pass data or errors along. success uses startIndex to tell a
 * refresh reply from a load-more reply. isLoadMore is shared state, set by both parsers and
 * reported through callBack.isLoadMore.
 */
package com.fentetia.dyshop.customer.module.preferential.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;
import com.fentetia.dyshop.customer.module.preferential.presenter.inf.PreferentialPresenterCallBack;
import com.fentetia.dyshop.customer.module.preferential.presenter.inf.PreferentialPresenterInf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.http.RequestParams;

public class NewsFlashPresenter implements PreferentialPresenterInf {

    private PreferentialPresenterCallBack callBack;
    private Activity mActivity;
    private Gson mGson;
    /**
     * One-based start of the window; the value 1 is what success reads as "this reply answers a
     * refresh".
     */
    private int startIndex = 1;
    /**
     * Set to pageSize by refresh, so the first window is 1..5.
     */
    private int endIndex;
    private int pageSize = 5;
    private String ptype;
    /**
     * Starts true, so paging is allowed before any reply has arrived; it is cleared when a later
     * page is empty or cannot be parsed.
     */
    private boolean isLoadMore = true;


    public NewsFlashPresenter(String ptype, Activity mActivity, PreferentialPresenterCallBack callBack) {
        this.ptype = ptype;
        this.mActivity = mActivity;
        this.callBack = callBack;
        mGson = new Gson();
    }

    @Override
    public void refresh() {
        startIndex = 1;
        endIndex = pageSize;
        getDataFromServer();
    }

    private void getDataFromServer() {
        // TreeMap iterates its keys in sorted order; the same three values are sent again as body
        // parameters next to the sign.
        Map<String, String> map = new TreeMap<>();
        map.put("type", ptype);
        map.put("startindex", "" + startIndex);
        map.put("endindex", "" + endIndex);
        String sign = Signature.signature(map, "13900000000");
        RequestParams params = new RequestParams("http://api.shop-service.example/api/DYShopSpec");
        params.addBodyParameter("type", ptype);
        params.addBodyParameter("startindex", "" + startIndex);
        params.addBodyParameter("endindex", "" + endIndex);
        params.addBodyParameter("sign", sign);
        // The outcome arrives in success, fial, loginOut or lodingFish below.
        RequestUtils.post(params, this);
    }

    @Override
    public void loadMore() {
        // Moves both bounds by one page: after refresh the window is 1..5, one call gives 6..10
        // and two give 11..15.
        startIndex += pageSize;
        endIndex += pageSize;
        getDataFromServer();
    }

    @Override
    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public void success(String result) {
        callBack.complete(null);
        // A reply containing the no_that_data text means there are no rows; on the first page only
        // complete is reported, while on later pages paging stops.
        if (result.contains(mActivity.getString(R.string.no_that_data))) {
            if (startIndex != 1) {
                isLoadMore = false;
                callBack.isLoadMore(isLoadMore);
            }
        } else {
            // startIndex still holds the last request's window, so the value 1 routes the reply to
            // the refresh parser.
            if (startIndex == 1) {
                parserRefreshData(result);
            } else {
                parserLoadMoreData(result);
            }
        }
    }

    private void parserLoadMoreData(String result) {
        try {
            ShopListSuccessResponseDto responseDto = mGson.fromJson(result, ShopListSuccessResponseDto.class);
            List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> msg = responseDto.getMsg().getHead();
            // A null head list on a later page is treated as the end of the data, and no rows are
            // appended.
            if (msg == null) {
                isLoadMore = false;
                callBack.isLoadMore(isLoadMore);
            } else {
                callBack.loadMoredSuccess(msg);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            isLoadMore = false;
            callBack.isLoadMore(isLoadMore);
            callBack.loadMoredSuccess(new ArrayList<ShopListSuccessResponseDto.MsgEntity.HeadEntity>());
        }
    }

    private void parserRefreshData(String result) {
        try {
            ShopListSuccessResponseDto responseDto = mGson.fromJson(result, ShopListSuccessResponseDto.class);
            List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> msg = responseDto.getMsg().getHead();
            if (msg == null) {
                msg = new ArrayList<>();
            }
            // Only a full page can have a successor: 5 rows sets true, while 3 rows sets false.
            isLoadMore = msg.size() == pageSize;
            callBack.refreshSuccess(msg);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            isLoadMore = false;
            callBack.refreshSuccess(new ArrayList<ShopListSuccessResponseDto.MsgEntity.HeadEntity>());
        } finally {
            // Runs after both the parsed path and the JSON error path, so the view always receives
            // the current flag.
            callBack.isLoadMore(isLoadMore);
        }
    }


    @Override
    public void fial(String msg) {
        callBack.complete(null);
        callBack.fial(msg);
    }

    @Override
    public void loginOut() {
        // Unlike the other handlers, this one reports loginOut before complete.
        callBack.loginOut();
        callBack.complete(null);
    }

    @Override
    public void lodingFish() {
        callBack.complete(null);
    }
}
