package com.fentetia.dyshop.customer.global.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.app.Constant;

/** Image loading through Glide; every URL goes through Constant.url. */
public class ImageHelper {
    /** Where the server keeps user avatars; a user's avatar is a file name under it. */
    private static final String AVATAR_URL = "http://api.shop.example/Image/userpic/";

    public static void loadImageFromGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(Constant.url(url)).crossFade().into(imageView);
    }

    /** Loads past the memory and disk caches, for pictures that change under the same URL. */
    public static void loadImageNoCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(Constant.url(url))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Loads the logged-in user's avatar, cropped to a circle. The grey circle of the layouts shows
     * while it loads, when the user has none and when it fails.
     */
    public static void loadRoundHeader(ImageView imageView, Context context) {
        String avatar = AppManager.getmAppManager().getUserInfo().getAvatar();
        Glide.with(context).load(TextUtils.isEmpty(avatar) ? null : Constant.url(AVATAR_URL + avatar))
                .placeholder(R.drawable.shape_avatar)
                .error(R.drawable.shape_avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    public static void clearMoneryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                    (toTransform.getHeight() - size) / 2, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "circle";
        }
    }
}
