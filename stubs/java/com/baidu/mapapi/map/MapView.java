// Stand-in for the Baidu map SDK (a renderer that cannot be had here): a grey area labelled "地图" holding one BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final TextView mLabel;
    private final BaiduMap mMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setText("地图");
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    // The label shows the last marker so a reader of the screen sees where it is.
    void showMarker(LatLng position) {
        mLabel.setText(position == null ? "地图" : "地图 (" + position + ")");
    }
}
