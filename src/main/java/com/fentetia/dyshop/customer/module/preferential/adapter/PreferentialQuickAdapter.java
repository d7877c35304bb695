/*
 * Binds each promotion entry to one RecyclerView row. The only view bound is an image, loaded from
 * a fixed base URL followed by the entry's pimage path.
 */
package com.fentetia.dyshop.customer.module.preferential.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.PreferentialResponseDto;

import java.util.List;

/**
 * Describe:逛优惠
 */
public class PreferentialQuickAdapter extends BaseQuickAdapter<PreferentialResponseDto.PreferentialDto> {

    public PreferentialQuickAdapter(Context mContext, List<PreferentialResponseDto.PreferentialDto> mItemContentList) {
        // Every row uses the list_item_eye layout. The given list is passed to the base adapter as
        // the rows to show.
        super(mContext, R.layout.list_item_eye, mItemContentList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PreferentialResponseDto.PreferentialDto preferentialDto) {
        //设置图片
        ImageView imageView1 = baseViewHolder.getView(R.id.iv_phone);
        // This is plain concatenation: a path such as p/2.png is appended after the trailing
        // slash, and a null pimage becomes the text null.
        ImageHelper.loadImageFromGlide(mContext, "http://admin.shop.example/" + preferentialDto.getPimage(), imageView1);
    }
}
