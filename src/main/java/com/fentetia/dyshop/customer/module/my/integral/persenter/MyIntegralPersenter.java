/*
 * Fetches pages of the user's points records with an xUtils request and passes them to
 * MyIntegralPersenterCallBack. refresh and loadMore set the startIndex and endIndex window and the
 * request type, then getDataFromServer signs the parameters and hands them to RequestUtils.post
 * with this object as the response handler. The reply comes back through success, fial or
 * loginOut. success parses the JSON, sends the list to refreshSuccess or loadMoreSuccess, and
 * recomputes the flag that isLoadMore() reports.
 */
package com.fentetia.dyshop.customer.module.my.integral.persenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.IntegralSuccessDto;
import com.fentetia.dyshop.customer.module.my.integral.persenter.inf.MyIntegralPersenterCallBack;
import com.fentetia.dyshop.customer.module.my.integral.persenter.inf.MyIntegralPersenterInf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.http.RequestParams;

public class MyIntegralPersenter implements MyIntegralPersenterInf {
    private int startIndex = 0;
    private int endIndex = 20;
    private int pageSize = 5;
    /**
     * Set to REFRESH or LOAD_MORE by refresh or loadMore; success reads it to choose which
     * callback gets the list.
     */
    private int reqpestType;
    private final int REFRESH = 0;
    private final int LOAD_MORE = 1;
    private boolean isLoadMore = true;
    private MyIntegralPersenterCallBack callBack;
    private Activity mActivity;
    private Gson mGson;
    public MyIntegralPersenter(MyIntegralPersenterCallBack callBack, Activity mActivity) {
        this.callBack = callBack;
        this.mActivity = mActivity;
        mGson = new Gson();
    }

    @Override
    public void refresh() {
       // With pageSize 5, a refresh asks for 0 to 5, and each later loadMore moves both ends by 5,
       // giving 5 to 10 and then 10 to 15.
       startIndex = 0;
       reqpestType = REFRESH;
        endIndex = pageSize;
        getDataFromServer();
    }

    @Override
    public void loadMore() {
        startIndex += pageSize;
        reqpestType = LOAD_MORE;
        endIndex += pageSize;
        getDataFromServer();
    }

    private void getDataFromServer() {
        // The TreeMap is used only to compute the signature; the body parameters are added one by
        // one below, with the same token and indexes plus the sign.
        Map<String, String> map = new TreeMap<>();
        map.put("token", AppManager.getmAppManager().getToken() );
        map.put("startindex", startIndex + "");
        map.put("endindex", endIndex + "");
        String sign = Signature.signature(map, AppManager.getmAppManager().getUserInfo().getMobile());
        RequestParams params = new RequestParams("https://api.shop.example/api/DYUserCreditlogs");
        params.addBodyParameter("token",AppManager.getmAppManager().getToken());
        params.addBodyParameter("startindex",startIndex+"");
        params.addBodyParameter("endindex",endIndex+"");
        params.addBodyParameter("sign",sign);
        RequestUtils.post(params,this);
    }

    @Override
    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public void success(String result) {
        // A response containing "无此" is taken as no records. On refresh an empty list is shown;
        // either way loading ends and paging is turned off.
        if(result.contains("无此")){
            isLoadMore = false;
            if (reqpestType == REFRESH) {
                callBack.refreshSuccess(new ArrayList<>());
            }
            callBack.complete(null);
            callBack.isLoadMore(isLoadMore);

        }else {
            // Any exception during parsing or in a callback is caught and turns paging off, and
            // the finally block then ends loading and reports isLoadMore whether or not parsing
            // worked.
            try {
                IntegralSuccessDto integralSuccessDto = mGson.fromJson(result, IntegralSuccessDto.class);
                List<IntegralSuccessDto.MsgEntity> msg = integralSuccessDto.getMsg();

                if (reqpestType == REFRESH) {
                    // A null msg list is treated as an empty page: the view still gets an empty
                    // list and paging stops.
                    if(msg!=null){
                       callBack.refreshSuccess(msg);
                        // Only a page of exactly pageSize items keeps paging on; with pageSize 5,
                        // a page of 3 turns it off.
                        isLoadMore = msg.size()==pageSize;
                    }else {
                       isLoadMore = false;
                        callBack.refreshSuccess(new ArrayList<>());
                    }

                }else {
                    if(msg!=null){
                        callBack.loadMoreSuccess(msg);
                        isLoadMore = msg.size()==pageSize;
                    }else {
                        isLoadMore = false;
                        callBack.loadMoreSuccess(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
               isLoadMore = false;
            }finally {
                callBack.complete(null);
                callBack.isLoadMore(isLoadMore);

            }


        }


    }

    @Override
    public void fial(String msg) {
        // Failures are forwarded as they are, without touching isLoadMore or the paging window.
        callBack.fial(msg);
    }

    @Override
    public void loginOut() {
        // Loading is ended before callBack.loginOut is called.
        lodingFish();
        callBack.loginOut();
    }

    @Override
    public void lodingFish() {
        callBack.complete(null);
    }

}
