/*
 * Shares one location client across screens. setInTimeLocation creates it once and attaches a
 * single listener that forwards each fix to whichever callback is set at that moment, so
 * setBDLocationListener redirects later fixes without re-registering. startInTimeLocation restarts
 * the client, and cancelTask stops it.
 */
package com.taldarex.wuye.Utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 百度实时定位。只有一个回调：setBDLocationListener 会替换前一个页面的回调。
 */
public class LocationUtil {
    private static LocationUtil mLocationUtil;
    private LocationClient mLocationClient;
    private BDLocationCallBack mCallBack;

    public interface BDLocationCallBack {
        void callBack(BDLocation location);
    }

    public static synchronized LocationUtil getInstance() {
        if (mLocationUtil == null) {
            mLocationUtil = new LocationUtil();
        }
        return mLocationUtil;
    }

    /**
     * 准备实时定位
     */
    public void setInTimeLocation() {
        // The listener is registered only when the client is first made, so repeated calls do not
        // add listeners.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient();
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The callback is read at each fix, so fixes that arrive after cancelTask are
                    // dropped.
                    if (mCallBack != null) {
                        mCallBack.callBack(location);
                    }
                }
            });
        }
    }

    public void setBDLocationListener(BDLocationCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 开始定位；已在定位时重新开始，以便再取一次位置
     */
    public void startInTimeLocation() {
        setInTimeLocation();
        mLocationClient.stop();
        mLocationClient.start();
    }

    public void stopInTimeLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * 退出登录时停止定位并丢掉回调
     */
    public void cancelTask() {
        stopInTimeLocation();
        mCallBack = null;
    }
}
