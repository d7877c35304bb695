package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** Stand-in for the Baidu Map SDK (a map renderer, not rebuilt here); see com.baidu.mapapi.map.MapView. */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycle() {
        bitmap.recycle();
    }
}
