/*
 * Holder for the news banner: createView builds one cropped ImageView and UpdateUI fills it for
 * each item, so createView must come first.
 */
package com.fentetia.dyshop.customer.model.domain;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.ToNewsResponseDto;

/** One banner page: the news item's picture, Img1, under the image host. */
public class TopNewsImageHolderView implements Holder<ToNewsResponseDto.MsgEntity.NewsInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ToNewsResponseDto.MsgEntity.NewsInfo data) {
        // The title doubles as the content description read out by accessibility services.
        imageView.setContentDescription(data.getTitle());
        // Img1 is a path relative to the image host; loadImageFromGlide then passes the joined URL
        // through Constant.url.
        ImageHelper.loadImageFromGlide(context, "http://admin.shop.example/" + data.getImg1(), imageView);
    }
}
