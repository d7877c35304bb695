package com.baidu.mapapi.map;

/** Stand-in for the Baidu Map SDK (a map renderer, not rebuilt here); see com.baidu.mapapi.map.MapView. */
public class MapPoi {
}
