package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu Map SDK's map (a map renderer, not rebuilt here); see MapView. It keeps
 * the map status, the user's location, the markers and the info window.
 */
public class BaiduMap {
    private final MapView view;
    private final Map<View, LatLng> positions = new HashMap<>();
    private LatLng center = new LatLng(0, 0);
    private float zoom = 12;
    private boolean myLocationEnabled;
    private MyLocationData myLocation;
    private ImageView infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Ignored here; the SDK uses the configuration's mode and custom marker to draw the location
     * layer.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) myLocation = data;
    }

    /**
     * Jumps at once here; the SDK animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) center = update.status.target;
        zoom = update.status.zoom;
        view.requestLayout();
    }

    /**
     * Only MarkerOptions work here, others throw ClassCastException; the SDK also adds polylines
     * and other overlays.
     */
    public Overlay addOverlay(OverlayOptions options) {
        MarkerOptions markerOptions = (MarkerOptions) options;
        final Marker marker = new Marker(markerOptions.position);
        ImageView icon = new ImageView(view.getContext());
        if (markerOptions.icon != null) icon.setImageBitmap(markerOptions.icon.bitmap);
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        positions.put(icon, marker.getPosition());
        view.addView(icon);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = new ImageView(view.getContext());
        infoWindow.setImageBitmap(window.view.bitmap);
        infoWindow.setTranslationY(window.yOffset);
        positions.put(infoWindow, window.position);
        view.addView(infoWindow);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
            positions.remove(infoWindow);
            infoWindow = null;
        }
    }

    /**
     * Reports the map centre, where the SDK reports the tapped point.
     */
    void mapClicked() {
        if (mapClickListener != null) mapClickListener.onMapClick(center);
    }

    /** Where a child goes: its point projected around the centre, its bottom centre on the point. */
    int[] place(View child, int width, int height) {
        LatLng p = positions.get(child);
        if (p == null) p = center;
        double pixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
        int x = (int) (width / 2 + (p.longitude - center.longitude) * pixelsPerDegree) - child.getMeasuredWidth() / 2;
        int y = (int) (height / 2 - (p.latitude - center.latitude) * pixelsPerDegree) - child.getMeasuredHeight();
        return new int[]{x, y};
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
