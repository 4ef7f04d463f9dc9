/*
 * A RelativeLayout that inflates a map-based sign-in screen, starts continuous Baidu location when
 * constructed, and keeps the latest fix for the host to read. The constructor inflates the layout
 * and runs initBaidu, which checks location permission and registers a fix callback. It then runs
 * initView, which looks up the buttons and text views that the callback updates on the UI thread.
 * Each fix rewrites lat, lon, the address and the three-slot mLocationStr array. Only the first
 * fix also places a marker and centres the map. The host reads getLocationStr and wires actions
 * onto the public buttons.
 */
package com.taldarex.wuye.V2.sign.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ContinueLocationUtil;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.widget.CommonToast;

public class BaiduSignView extends RelativeLayout {
    /**
     * Must be an Activity, because the location callback casts it to run view updates through
     * runOnUiThread.
     */
    private Context mContext;
    private BaiduMap mBaiduMap;
    public MapView mMapView;
    private String mAddress = "";
    public Button mSignButton;//签到按钮
    public Button mBackButton;//取消按钮
    public ImageView mLocationRefresh;// 刷新定位图标
    private TextView mSignAddressView;//签到地址
    private TextView mSignHistoryView;// 历史签到信息
    /**
     * Slot 0 holds the address, slot 1 latitude text and slot 2 longitude text. They hold "", "0"
     * and "0" until the first fix arrives.
     */
    private String[] mLocationStr;
    public ImageView mSwitchView;

    public BaiduSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this as the root attaches the layout's children here, which is why plain
        // findViewById on this works for the map and back button.
        View view = LayoutInflater.from(context).inflate(R.layout.baidu_sign_view, this);
        initBaidu();
        initView(view);
    }



    private void initBaidu() {
        mLocationStr = new String[3];
        mLocationStr[0] = "";
        mLocationStr[1] = "0";
        mLocationStr[2] = "0";
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        //获取用户的地图
        boolean bloc = ContinueLocationUtil.getInstance().checkLocationPermissionNoTip(mContext);
        // When permission is missing, only a toast is shown and no location callback is
        // registered, so the fields keep their initial values.
        if (!bloc) {
            CommonToast.getInstance("定位权限被禁止，无法定位").show();
        } else {//获取到用户位置相关信息
            // The callback is registered after this configuration call and before location is
            // started, so it is in place for the first fix.
            LocationUtil.getInstance().setInTimeLocation();
            LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
                @Override
                public void callBack(BDLocation mBDLocation) {
                    // These fields are written on whatever thread delivers the fix; only the view
                    // changes below are moved to the UI thread.
                    lat = mBDLocation.getLatitude();
                    lon = mBDLocation.getLongitude();
                    Log.d("position", "======"  + "lat:" + lat + ",lon:" + lon);
                    // The address shown and stored is the name of the first POI in the fix, or
                    // empty when the fix has none.
                    if (mBDLocation.getPoiList() != null && !mBDLocation.getPoiList().isEmpty()) {
                        mAddress = mBDLocation.getPoiList().get(0).getName();
                    } else {
                        mAddress = "";
                    }
                    // The array is updated in place, so a reference obtained earlier from
                    // getLocationStr sees later fixes, for example slot 1 becoming "39.915" when
                    // lat is 39.915.
                    mLocationStr[0] = mAddress;
                    mLocationStr[1] = String.valueOf(lat);
                    mLocationStr[2] = String.valueOf(lon);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag limits marker placement and recentring to the first fix.
                            // Later fixes update the text and the stored values, but the marker
                            // and camera stay where that first fix put them.
                            if (isFirstLocation) {
                                isFirstLocation = false;
                                setMarker();
                                setUserMapCenter();
                            }
                            // The sign button is made clickable on every fix, so a sign-in can use
                            // a real position rather than the initial zeros.
                            mSignButton.setClickable(true);
                            mSignAddressView.setText(mAddress);
                        }
                    });
                }
            });
            LocationUtil.getInstance().startInTimeLocation();
        }
    }

    private void initView(View view) {
        mLocationRefresh = (ImageView) view.findViewById(R.id.lesfot_location_refresh);
        mBackButton = (Button) findViewById(R.id.taldarex_location_back);
        mSignButton = (Button) view.findViewById(R.id.taldarex_sign_button);
        mSignAddressView = (TextView) view.findViewById(R.id.adress_name);
        mSignHistoryView = (TextView) view.findViewById(R.id.sign_history);
        mSwitchView = (ImageView) view.findViewById(R.id.sign_switch);
    }

    /**
     *
     * @param text           签到按钮上显示的文字
     */
    public void setSignButton(String text) {
        mSignButton.setText(text);
    }

    public void setSignHistoryView(String text) {
        mSignHistoryView.setText(text);
    }

    /**
     * Set by the location callback and read by setMarker and setUserMapCenter.
     */
    private double lat;// 用户的纬度
    private double lon; //用户的经度
    private boolean isFirstLocation = true; //记录是否为第一次定位

    /**
     * 自定义定位图标对象
     */
    private void setMarker() {
        Log.v("pcw","setMarker : lat : " + lat + " lon : " + lon);
        LatLng ll = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.taldarex_sign_icon_red);
        MarkerOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap);
        // Each call adds another overlay without removing earlier ones; only the first-fix path
        // calls it here, so one marker is placed.
        mBaiduMap.addOverlay(option);
    }

    /**
     * Hands out the field itself, not a copy, so callers see later fixes and any writes they make
     * change this view's state.
     */
    public String[] getLocationStr() {
        return mLocationStr;
    }

    private void setUserMapCenter() {
        Log.v("pcw","setUserMapCenter : lat : "+ lat + " lon : " + lon);
        LatLng cenpt = new LatLng(lat, lon);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // Moves the map in one step to the first fix at a fixed zoom of 18.
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
}
