/*
 * Turns each nearby-shop entry from the location search reply into a list row that the user can
 * pick. The shop photo is loaded from the shop-picture server path, and title, address and
 * distance fill the text views. Each row's button is relabelled, made visible and wired to the
 * base adapter's child-click handling, so the hosting screen learns which shop was chosen.
 */
package com.fentetia.dyshop.customer.module.purchase.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;

import java.util.List;

public class QuickShopListAdapter extends BaseQuickAdapter<PioResponseDto.ContentsEntity> {


    public QuickShopListAdapter(Context context, List<PioResponseDto.ContentsEntity> data) {
        // The row layout given here is the one convert() searches by view id, so every id used
        // below must exist in it.
        super(context, R.layout.layout_shop_item, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, PioResponseDto.ContentsEntity contentsEntity) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_shop_photo);
        String showPicture = contentsEntity.getShowPicture();
        if(!TextUtils.isEmpty(showPicture)){
            // A name containing ".jpg" is requested as a PNG: everything before the last dot is
            // kept and ".png" is appended, so "a/b.jpg" becomes "a/b.png". Any other name is used
            // as is. A null or empty name starts no image load.
            if(showPicture.contains(".jpg")){
                String pngName = showPicture.substring(0,showPicture.lastIndexOf(".")) + ".png";
                ImageHelper.loadImageNoCache(mContext,"http://api.shop.example/Image/shoppic/"+pngName,imageView);
            }else {
                ImageHelper.loadImageNoCache(mContext,"http://api.shop.example/Image/shoppic/"+showPicture,imageView);
            }
        }
        baseViewHolder.setText(R.id.tv_phone_name,contentsEntity.getTitle());
        baseViewHolder.setText(R.id.tv_shop_address,contentsEntity.getAddress());
        baseViewHolder.setText(R.id.tv_shop_location,contentsEntity.getDistance()+"米");
        Button btnGoShop = baseViewHolder.getView(R.id.btn_go_shop);
        btnGoShop.setText("选择");
        // A fresh listener is attached on every bind, so a click always refers to this row's
        // current position.
        baseViewHolder.setOnClickListener(R.id.btn_go_shop,new OnItemChildClickListener());
        btnGoShop.setVisibility(View.VISIBLE);
    }


}
