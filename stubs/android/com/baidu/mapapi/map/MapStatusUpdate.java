package com.baidu.mapapi.map;

/** Stand-in for the Baidu Map SDK (a map renderer, not rebuilt here); see com.baidu.mapapi.map.MapView. */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
