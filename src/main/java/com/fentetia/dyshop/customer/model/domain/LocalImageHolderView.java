/*
 * A banner page holder: createView makes the ImageView and UpdateUI loads a URL into it, so
 * createView must run first.
 */
package com.fentetia.dyshop.customer.model.domain;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.fentetia.dyshop.customer.global.image.ImageHelper;

/** One page of a product's pictures, from its full URL. */
public class LocalImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_CENTER shows the whole picture, letterboxed if its shape differs.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageHelper.loadImageFromGlide(context, data, imageView);
    }
}
