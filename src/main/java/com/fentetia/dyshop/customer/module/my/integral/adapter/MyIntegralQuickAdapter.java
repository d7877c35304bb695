/*
 * Fills one row of the points list for each MsgEntity, binding its description, time and paid
 * amount to the name, time and count views of layout_integral_list_item; the adapter base calls
 * convert once per item shown.
 */
package com.fentetia.dyshop.customer.module.my.integral.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.model.dto.IntegralSuccessDto;

import java.util.List;

public class MyIntegralQuickAdapter extends BaseQuickAdapter<IntegralSuccessDto.MsgEntity> {

    public MyIntegralQuickAdapter(Context context, List<IntegralSuccessDto.MsgEntity> data) {
        super(context, R.layout.layout_integral_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralSuccessDto.MsgEntity item) {
        baseViewHolder.setText(R.id.tv_integral_name,item.getCreditdes());
        baseViewHolder.setText(R.id.tv_integral_time,item.getCredittime());
        // Concatenating with an empty string turns the paid amount into a String, so it is set as
        // text rather than passed as a number.
        baseViewHolder.setText(R.id.tv_integral_count,item.getPaycredit()+"");


    }
}
