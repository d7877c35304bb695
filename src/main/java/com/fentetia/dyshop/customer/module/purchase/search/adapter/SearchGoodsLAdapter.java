/*
 * Binds each search result GoodsInfo to a list_item_phone row. The small image is loaded through
 * Glide from a fixed host joined with the item's smallimg path. The price area switches between an
 * instalment block and a plain price, depending on the first-stage price.
 */
package com.fentetia.dyshop.customer.module.purchase.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.SerachResultResponseDto;

import java.util.List;

public class SearchGoodsLAdapter extends BaseQuickAdapter<SerachResultResponseDto.GoodsInfo> {
    /**
     * Passes the row layout to the base adapter; its data can be replaced later through
     * setNewData.
     */
    public SearchGoodsLAdapter( Context context, List<SerachResultResponseDto.GoodsInfo> data) {
        super( context, R.layout.list_item_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SerachResultResponseDto.GoodsInfo goodsInfo) {
        ImageView goodImg = baseViewHolder.getView(R.id.iv_phone);
        ImageHelper.loadImageFromGlide(mContext, "http://admin.store.example/" + goodsInfo.getSmallimg(), goodImg);
        RelativeLayout rlStages = baseViewHolder.getView(R.id.rl_stages);
        TextView tvGoodPriceOv = baseViewHolder.getView(R.id.tv_good_price_ov);
        // A positive first-stage price shows the instalment block and hides the plain price; zero
        // or a negative price does the reverse. INVISIBLE keeps the hidden view's space, so the
        // row height stays the same either way.
        if (goodsInfo.getFirststageprice() > 0) {
            rlStages.setVisibility(View.VISIBLE);
            tvGoodPriceOv.setVisibility(View.INVISIBLE);
        } else {
            rlStages.setVisibility(View.INVISIBLE);
            tvGoodPriceOv.setVisibility(View.VISIBLE);
        }
        // Both price texts are set whichever is visible, so a first-stage price of 0 still fills
        // the hidden instalment text.
        baseViewHolder.setText(R.id.tv_stage_money, "首付" + goodsInfo.getFirststageprice() + "元");
        baseViewHolder.setText(R.id.tv_good_price, "￥" + goodsInfo.getMinprice() + "元");
        baseViewHolder.setText(R.id.tv_good_name, String.valueOf(goodsInfo.getName()));
    }

}
