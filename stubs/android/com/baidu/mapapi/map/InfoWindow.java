package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu Map SDK (a map renderer, not rebuilt here); see com.baidu.mapapi.map.MapView. */
public class InfoWindow {
    final BitmapDescriptor view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(BitmapDescriptor view, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
