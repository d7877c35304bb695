/*
 * Fills the same coupon row layout as DiscountAdapter, but through BaseQuickAdapter, which creates
 * the holders and calls convert with each record. convert sets the amount, minimum order, validity
 * period, state label and background image by view id.
 */
package com.fentetia.dyshop.customer.module.my.discount.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;

import java.util.List;

public class DiscountQuiclAdapter extends BaseQuickAdapter<DiscountResponseDto.MsgEntity.DiscountInfo> {
    public DiscountQuiclAdapter(Context context, List<DiscountResponseDto.MsgEntity.DiscountInfo> data) {
        // Passes the row layout id so the base class can inflate each row.
        super(context, R.layout.layout_dyc_list_item, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiscountResponseDto.MsgEntity.DiscountInfo discountInfo) {

        // The money and minimum order keep only the part before the first '.', so "50.00" shows as
        // "50元"; both values must contain a '.'.
        baseViewHolder.setText(R.id.tv_dis_money, discountInfo.getMoney().substring(0, discountInfo.getMoney().indexOf("."))+"元");
        baseViewHolder.setText(R.id.tv_dis_type,"满"+discountInfo.getMinorderamount().substring(0, discountInfo.getMinorderamount().indexOf("."))+"可用");
        baseViewHolder.setText(R.id.tv_dis_time,discountInfo.getUsetime()+" - "+discountInfo.getUseendtime());
        //1.未使用,2已使用,3已过期
        if ("1".equals(discountInfo.getUsestate())){
            baseViewHolder.setText(R.id.tv_dis_use_type,"未使用");
            baseViewHolder.setImageResource(R.id.iv_dis_bg, R.mipmap.img_05_couponx);
        }if ("2".equals(discountInfo.getUsestate())){
            baseViewHolder.setText(R.id.tv_dis_use_type,"已使用");
            baseViewHolder.setImageResource(R.id.iv_dis_bg, R.mipmap.img_05_coupon_grey);
        }if ("3".equals(discountInfo.getUsestate())){
            baseViewHolder.setText(R.id.tv_dis_use_type,"已过期");
            baseViewHolder.setImageResource(R.id.iv_dis_bg, R.mipmap.img_05_coupon_grey2);
        }
    }


}
