/*
 * Lets the user pick an inspection location on a Baidu map, starting from the device's own
 * position. The constructor inflates the layout, then initBaidu registers map and POI tap handling
 * and a location callback, and initView binds the refresh button and save text. Map taps, the
 * first location fix and the public setMarker all write the shared lat and lon fields and redraw a
 * single marker there, and getLat and getLon report those fields. The isFirstLocation flag decides
 * whether an incoming fix may move the marker. Tapping refresh sets the flag again and restarts
 * location updates.
 */
package com.taldarex.wuye.Inspection.baiduView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;

public class BaiduInspectionAddressView extends RelativeLayout implements View.OnClickListener {
    public MapView mMapView;
    public TextView mTvSave;
    private Context mContext;
    /**
     * Holds the first fix as text: POI name, then latitude, then longitude. It starts as "", "0",
     * "0" so the array has values before any fix arrives.
     */
    private String[] mLocationStr;
    private ImageView mLocationRefresh;
    private String mAddress = "";
    /**
     * Lets only one location fix per arming move the marker. It is cleared after that fix is
     * handled, set again by refresh, and cleared by setMarker(double, double) so a later fix does
     * not replace a position set from outside.
     */
    private boolean isFirstLocation = true;
    private BaiduMap mBaiduMap;

    private double lat;
    private double lon;

    /**
     * Both tap paths overwrite lat and lon and redraw the marker but leave the camera and zoom
     * where they are, unlike the first fix and setMarker(double, double).
     */
    BaiduMap.OnMapClickListener listener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // 点击地图
            lat = latLng.latitude;
            lon = latLng.longitude;
            setMarker();
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            LatLng position = mapPoi.getPosition();
            lat = position.latitude;
            lon = position.longitude;
            setMarker();
        }
    };

    public BaiduInspectionAddressView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Passing this as the root attaches the inflated layout to the view, so findViewById in
        // initBaidu and initView can find its children; both calls must come after inflation.
        View view = LayoutInflater.from(mContext).inflate(R.layout.baidu_inspection_address_view, this);
        initBaidu();
        initView(view);
    }

    private void initBaidu() {
        mLocationStr = new String[3];
        mLocationStr[0] = "";
        mLocationStr[1] = "0";
        mLocationStr[2] = "0";
        //获取地图控件引用
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapClickListener(listener);
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                // A null location still reaches the UI step below, so the marker is placed and the
                // map centred on the previous lat and lon, which are 0.0, 0.0 if no fix has
                // arrived yet.
                if (isFirstLocation) {
                    //处理定位
                    if (location != null) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        // The address changes only when the fix carries at least one POI;
                        // otherwise mAddress keeps its earlier value, which is "" at first.
                        if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                            mAddress = location.getPoiList().get(0).getName();
                        }
                        mLocationStr[0] = mAddress;
                        mLocationStr[1] = String.valueOf(lat);
                        mLocationStr[2] = String.valueOf(lon);
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isFirstLocation = false;
                            setMarker();
                            setUserMapCenter();
                        }
                    });
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
    }

    private void initView(View view) {
        mLocationRefresh = view.findViewById(R.id.lesfot_location_refresh);
        mLocationRefresh.setOnClickListener(this);
        mTvSave = view.findViewById(R.id.tv_save);
    }

    private void setMarker() {
        // Clearing all overlays first keeps at most one marker on the map.
        mBaiduMap.clear();
        Log.v("pcw", "setMarker : lat : " + lat + " lon : " + lon);
        LatLng latlng = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.work_icon_xunjian);
        MarkerOptions options = new MarkerOptions().position(latlng).icon(bitmap);
        mBaiduMap.addOverlay(options);
    }

    /**
     * Lets callers set a position, for example an address already saved. Clearing isFirstLocation
     * keeps a pending first fix from moving the marker afterwards, and unlike the tap path this
     * also recentres the map.
     */
    public void setMarker(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        isFirstLocation = false;
        mBaiduMap.clear();
        LatLng latlng = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.work_icon_xunjian);
        MarkerOptions options = new MarkerOptions().position(latlng).icon(bitmap);
        mBaiduMap.addOverlay(options);
        setUserMapCenter();
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * Moves the camera to the current lat and lon at a fixed zoom of 21, replacing whatever zoom
     * the user had chosen.
     */
    private void setUserMapCenter() {
        Log.v("pcw", "setUserMapCenter : lat : " + lat + " lon : " + lon);
        LatLng cenpt = new LatLng(lat, lon);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(21)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lesfot_location_refresh) {
            // Setting the flag before restarting lets the next fix replace any point picked by
            // tapping, and recentre the map.
            isFirstLocation = true;
            LocationUtil.getInstance().stopInTimeLocation();
            LocationUtil.getInstance().startInTimeLocation();
        }
    }


}
