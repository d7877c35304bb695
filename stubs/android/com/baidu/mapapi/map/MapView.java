package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu Map SDK's map view (a map renderer, not rebuilt here): a plain surface
 * that draws no map tiles. Markers and the info window are placed on it as image views around the
 * map's centre at its zoom, and taps on them and on the surface reach the map's listeners.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
        map = new BaiduMap(this);
        setOnClickListener(v -> map.mapClicked());
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] xy = map.place(child, getWidth(), getHeight());
            child.layout(xy[0], xy[1], xy[0] + child.getMeasuredWidth(), xy[1] + child.getMeasuredHeight());
        }
    }
}
