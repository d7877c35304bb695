/*
 * Binds each order entry to a list row. It works out a shown total from price, count and coupon,
 * fills the text fields, loads the item image from a fixed host prefix plus the entry's image
 * path, and maps the numeric order state to a label. The experience block is shown only for state
 * 3. Taps on the detail area and on tv_bao go to the base adapter's child-click listener. The
 * verify button hands the row's IMEI field and entry to a listener set from outside.
 */
package com.fentetia.dyshop.customer.module.my.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.OrderListResponseDto;

import java.util.List;

public class QuickOrderListAdapter extends BaseQuickAdapter<OrderListResponseDto.MsgEntity> {

    /**
     * Same list reference the base adapter was built with; kept here but not read in this class.
     */
    List<OrderListResponseDto.MsgEntity> data;
    /**
     * Null until the owner calls the setter; a click with no listener set does nothing.
     */
    private  OnVerificationClickListener onVerificationClickListener;

    public QuickOrderListAdapter(Context context, List<OrderListResponseDto.MsgEntity> date) {
        super(context, R.layout.layout_order_list_item, date);
        this.data = date;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, OrderListResponseDto.MsgEntity bean) {
        // The total is cast to int, so any fraction is dropped: price 99.5, count 2, coupon 10.5
        // gives 188.5, shown as ￥188.
        int countShopprice = (int) ((bean.getShopprice() * (bean.getBuycount())) - bean.getCouponmoney());
        baseViewHolder.setText(R.id.tv_order_phone_name, bean.getName());
        baseViewHolder.setOnClickListener(R.id.ll_order_deial, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.tv_bao, new OnItemChildClickListener());
        baseViewHolder.setText(R.id.tv_money_count, "￥" + countShopprice);
        baseViewHolder.setText(R.id.tv_order_number, "￥" + countShopprice);
        baseViewHolder.setText(R.id.tv_couponmoney, "-￥" + bean.getCouponmoney());
        baseViewHolder.setText(R.id.tv_bu_count, "x" + bean.getBuycount());
        baseViewHolder.setText(R.id.tv_stageInfo, bean.getStageInfo());
        baseViewHolder.setText(R.id.tv_order_number, bean.getReceiveshopname());
        baseViewHolder.setText(R.id.tv_order_money, "￥" + bean.getShopprice());
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_shop_image);
        final LinearLayout llTiyanBao = baseViewHolder.getView(R.id.ll_tiyan_bao);
        // Rows are recycled, so the block is hidden on every bind and only case 3 turns it back
        // on.
        llTiyanBao.setVisibility(View.GONE);
        ImageHelper.loadImageFromGlide(mContext, "http://admin.shop.example/" + bean.getShowimg(), ivPhoto);
        // A state outside 1 to 5 sets no label, so the row keeps whatever label it had from an
        // earlier bind.
        switch (bean.getOrderstate()) {
            case 1:
                baseViewHolder.setText(R.id.tv_order_state, "待接单");
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_order_state, "待到店");
                break;
            case 3:{
                baseViewHolder.setText(R.id.tv_order_state, "体验中");
                llTiyanBao.setVisibility(View.VISIBLE);
            }
            break;
            case 4:
                baseViewHolder.setText(R.id.tv_order_state, "已成交");
                break;
            case 5:
                baseViewHolder.setText(R.id.tv_order_state, "已取消");
                break;
        }
        final EditText editText = baseViewHolder.getView(R.id.et_imei);
        Button yanzheng = baseViewHolder.getView(R.id.btn_yanzheng);
        // The lambda captures this row's field and entry. The listener field is read at click
        // time, so a listener set after binding still works.
        yanzheng.setOnClickListener((View view)-> {

            if(onVerificationClickListener!=null){
                onVerificationClickListener.onVerificationClickListener(editText,bean);
            }
        });
    }
    /**
     * Callback for the verify button, given the IMEI field to read and the order it belongs to.
     */
    public interface  OnVerificationClickListener{
        void onVerificationClickListener(EditText editTextt,OrderListResponseDto.MsgEntity bean);
    }

 public void   setOnVerificationClickListener(OnVerificationClickListener onVerificationClickListener){
     this.onVerificationClickListener=onVerificationClickListener;
 }
}
