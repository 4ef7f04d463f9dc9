// Stand-in for the Baidu map SDK (a renderer that cannot be had here): keeps markers and map status, draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mView;
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private boolean mMyLocationEnabled;
    private OnMapClickListener mClickListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    public void addOverlay(MarkerOptions options) {
        mMarkers.add(options);
        mView.showMarker(options.getPosition());
    }

    public void clear() {
        mMarkers.clear();
        mView.showMarker(null);
    }

    // Nothing is drawn, so the camera position is not kept.
    public void setMapStatus(MapStatusUpdate update) {
    }
}
