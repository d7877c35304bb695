/*
 * Binds each head entry of a shop-list response to one RecyclerView row. The only view bound is an
 * image, loaded from a fixed base URL followed by the entry's image path.
 */
package com.fentetia.dyshop.customer.module.preferential.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;

import java.util.List;

/**
 * Describe:商品列表Adapter
 */
public class NewsFlashAdapter extends BaseQuickAdapter<ShopListSuccessResponseDto.MsgEntity.HeadEntity> {

    public NewsFlashAdapter(Context mContext, List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> mItemContentList) {
        // Every row uses the list_item_phone layout. The given list is passed to the base adapter
        // as the rows to show.
        super(mContext, R.layout.list_item_phone, mItemContentList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopListSuccessResponseDto.MsgEntity.HeadEntity goodsInfo) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_phone);
        // This is plain concatenation: a path such as img/1.jpg is appended after the trailing
        // slash, and a null path becomes the text null.
        ImageHelper.loadImageFromGlide(mContext, "http://admin.shop.example/" + goodsInfo.getShowimg(), imageView);
    }
}
