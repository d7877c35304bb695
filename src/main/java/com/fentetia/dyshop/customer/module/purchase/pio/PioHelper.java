/*
 * Finds the nearest shop around the coordinates held in Constant by using a Baidu geosearch nearby
 * query, then announces it on the default EventBus. getNearbyShop() sends the GET request with
 * this object as the callback. success() parses the reply and posts a NearbyShopEvent carrying
 * either the first entry's title and shop code, or a fixed message saying no shop is nearby. The
 * failure, logout and loading callbacks are empty, so a failed request posts no event.
 */
package com.fentetia.dyshop.customer.module.purchase.pio;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;
import com.fentetia.dyshop.customer.model.event.NearbyShopEvent;
import com.fentetia.dyshop.customer.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class PioHelper implements BaseResponesCallBack {

    public PioHelper(){

    }

    public void getNearbyShop(){
        // The location is sent as longitude then latitude. The radius is 10000, up to 50 results
        // are returned, and sortby distance:1 puts the results in ascending distance, so the first
        // entry is the nearest.
        String url = "http://api.map.baidu.com/geosearch/v3/nearby?ak=YOUR_BAIDU_AK&geotable_id=YOUR_GEOTABLE_ID&location="+ Constant.longitude
                +","+ Constant.latitude+"&radius=10000&page_size=50&sortby=distance:1";
        L.e(url);
        RequestParams params = new RequestParams(url);
        RequestUtils.get(params,this);
    }


    @Override
    public void success(String result) {
        L.e("PioHelper",result);
        Gson mGson = new Gson();
        PioResponseDto pioResponseDto= mGson.fromJson(result,PioResponseDto.class);
        // A status of 0 means the query worked. For any other status, nothing is posted and
        // listeners get no event.
        if(pioResponseDto.getStatus() == 0){
            List<PioResponseDto.ContentsEntity> contentsEntities = pioResponseDto.getContents();
            if(contentsEntities != null && contentsEntities.size()>0){
                EventBus.getDefault().post(new NearbyShopEvent(contentsEntities.get(0).getTitle(),contentsEntities.get(0).getShopCode()));
            }else {
                EventBus.getDefault().post(new NearbyShopEvent("然而附近并没有体验店"));
            }
        }


    }

    @Override
    public void fial(String msg) {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void lodingFish() {

    }
}
