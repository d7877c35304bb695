/*
 * Renders each shop-list product entry into one list_item_phone row. It loads the entry's small
 * image through ImageHelper, then shows either the instalment block or the plain price, depending
 * on the entry's down payment.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;

import java.util.List;

/**
 * Each row is bound from one HeadEntity of the data list handed to BaseQuickAdapter.
 */
public class QuickPhoneListVercerAdapter extends BaseQuickAdapter<ShopListSuccessResponseDto.MsgEntity.HeadEntity> {
    public QuickPhoneListVercerAdapter(Context context, List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> data) {
        super(context, R.layout.list_item_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopListSuccessResponseDto.MsgEntity.HeadEntity headEntity) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_phone);
        // getSmallimg is appended to a fixed host prefix, so it is expected to be a path relative
        // to that host.
        ImageHelper.loadImageFromGlide(mContext, "http://admin.shop.example/" + headEntity.getSmallimg(),imageView);

        RelativeLayout rl_stages = baseViewHolder.getView(R.id.rl_stages);
        TextView tv_good_price_ov = baseViewHolder.getView(R.id.tv_good_price_ov);

        // Show the instalment block only when a down payment is set
        if(headEntity.getFirststageprice() > 0){
            rl_stages.setVisibility(View.VISIBLE);
            tv_good_price_ov.setVisibility(View.INVISIBLE);
        }else {
            rl_stages.setVisibility(View.INVISIBLE);
            tv_good_price_ov.setVisibility(View.VISIBLE);
        }

        // All three texts are set whatever the visibility above, so the hidden stage text still
        // holds a value, such as a zero down payment.
        baseViewHolder.setText(R.id.tv_stage_money,"首付"+headEntity.getFirststageprice()+"元");
        baseViewHolder.setText(R.id.tv_good_price,"￥"+headEntity.getMinprice()+"元");
        // String.valueOf turns a null name into the text "null" rather than throwing.
        baseViewHolder.setText(R.id.tv_good_name,String.valueOf(headEntity.getName()));
    }
}
