// Stand-in for the Baidu map SDK (a renderer that cannot be had here): a tapped map POI.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private LatLng mPosition;

    public LatLng getPosition() {
        return mPosition;
    }
}
