/*
 * Fetches shops near the device's stored coordinates from a remote geosearch endpoint and reports
 * them in two ways: as a NearbyShopEvent on the default EventBus for any subscriber, and through
 * the NearbyShopPresenterCallBack supplied by the view. refreshNearbyShop starts the request and
 * passes this presenter in as the response handler, so results come back through success, fial and
 * lodingFish.
 */
package com.fentetia.dyshop.customer.module.purchase.pio.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;
import com.fentetia.dyshop.customer.model.event.NearbyShopEvent;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.inf.NearbyShopPresenterCallBack;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.inf.NearbyShopPresenterInf;
import com.fentetia.dyshop.customer.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class NearbyShopPresenter implements NearbyShopPresenterInf {

    private NearbyShopPresenterCallBack callBack;
    private Context mContext;
    private Gson mGson;

    public NearbyShopPresenter(NearbyShopPresenterCallBack callBack, Context context) {
        this.callBack = callBack;
        mContext = context;
        mGson = new Gson();
    }


    @Override
    public void refreshNearbyShop() {
        // Coordinates go in longitude-first order; the query asks for at most 50 entries within
        // radius 10000, sorted by distance.
        String url = "http://api.map.baidu.com/geosearch/v3/nearby?ak=YOUR_BAIDU_AK&geotable_id=YOUR_GEOTABLE_ID&location="
                + Constant.longitude + "," + Constant.latitude + "&radius=10000&page_size=50&sortby=distance:1";
        L.e(url);
        RequestParams params = new RequestParams(url);
        RequestUtils.get(params, this);
    }


    @Override
    public void success(String result) {
        // Only a status of 0 is acted on; any other status falls through with neither an event nor
        // a callback.
        PioResponseDto pioResponseDto = mGson.fromJson(result, PioResponseDto.class);
        if (pioResponseDto.getStatus() == 0) {
            List<PioResponseDto.ContentsEntity> contentsEntities = pioResponseDto.getContents();
            if (contentsEntities != null && contentsEntities.size() > 0) {
                // The event carries only the first entry's title and shop code, while the view
                // gets the whole list.
                EventBus.getDefault().post(new NearbyShopEvent(contentsEntities.get(0).getTitle(), contentsEntities.get(0).getShopCode()));
                callBack.refreshSuccess(contentsEntities);
            } else {
                EventBus.getDefault().post(new NearbyShopEvent(mContext.getString(R.string.nearby_no_shop)));
                callBack.complete("您附近暂时没有体验店");
            }

        }
    }

    @Override
    public void fial(String msg) {
        callBack.fial(msg);
    }

    @Override
    public void lodingFish() {
        callBack.complete(null);
    }

    @Override
    public void loginOut() {

    }
}
