/*
 * Binds each shop entry to a row. It loads the picture without caching, sets the name and address,
 * and measures the straight-line distance from Constant.latitude/longitude to the shop with Baidu
 * DistanceUtil. Binding writes that distance back into the entity through setLocation, so it
 * changes the data as well as showing it. The go-shop button is registered here so its taps reach
 * the item-child listener the activity installs.
 */
package com.fentetia.dyshop.customer.module.my.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.ShopInfoDto;

import java.util.List;

public class MyShopListQuickAdapter extends BaseQuickAdapter<ShopInfoDto.MsgEntity> {


    public MyShopListQuickAdapter(Context context, List<ShopInfoDto.MsgEntity> data) {
        super(context, R.layout.layout_shop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopInfoDto.MsgEntity shopInfo) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_shop_photo);
        ImageHelper.loadImageNoCache(mContext,"http://api.shop.example/Image/shoppic/" + shopInfo.getPicture(),imageView);
        baseViewHolder.setText(R.id.tv_phone_name,shopInfo.getShopname());
        baseViewHolder.setText(R.id.tv_shop_address,shopInfo.getShopaddress());
        LatLng p1LL = new LatLng(Constant.latitude, Constant.longitude);
        // The shop coordinates are strings; a null or non-numeric value throws while the row is
        // being bound.
        LatLng p2LL = new LatLng(Double.parseDouble(shopInfo.getLatitude()), Double.parseDouble(shopInfo.getLongitude()));
        double distance = DistanceUtil.getDistance(p1LL, p2LL);
        shopInfo.setLocation(distance);
        //四舍五入，取一位小数
        if(distance > 1000){
            // Rounds to tenths of a kilometre: 2345 m gives 23.45, rounded to 23, which shows as
            // 2.3; exactly 1000 m takes the metre branch.
            double dis = Math.round(distance/100)/10.0;
            baseViewHolder.setText(R.id.tv_shop_location,dis+"公里");
        }else{
            // The cast truncates, so 999.9 m shows as 999 metres.
            int dis = (int)distance;
            baseViewHolder.setText(R.id.tv_shop_location,dis+"米");
        }
        baseViewHolder.setOnClickListener(R.id.btn_go_shop, new OnItemChildClickListener());
    }
}
