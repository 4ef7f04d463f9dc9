/*
 * Keeps one process-wide LocationClient that, once started, passes every fix it reports to
 * UserOrgsManager as longitude and latitude. getInstance creates the single instance lazily under
 * the class lock. startLocation builds and registers the client on first use, then stops and
 * restarts it on every call, and stopLocation stops it if it exists. The permission check is
 * separate, and startLocation does not call it.
 */
package com.taldarex.wuye.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.taldarex.wuye.Manager.UserOrgsManager;

/**
 * 后台连续定位（人员定位）：定位期间每次拿到位置就上传经纬度。
 */
public class ContinueLocationUtil {
    private static ContinueLocationUtil mContinueLocationUtil;
    private LocationClient mLocationClient;

    public static synchronized ContinueLocationUtil getInstance() {
        if (mContinueLocationUtil == null) {
            mContinueLocationUtil = new ContinueLocationUtil();
        }
        return mContinueLocationUtil;
    }

    /**
     * 只检查定位权限，不弹出申请
     */
    public boolean checkLocationPermissionNoTip(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void startLocation(Context context) {
        if (mLocationClient == null) {
            // Created only once, and the listener is registered only here, so repeated starts
            // never add a second uploader.
            mLocationClient = new LocationClient();
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    UserOrgsManager.getInstance().uploadLocalInfo(location.getLongitude(), location.getLatitude());
                }
            });
        }
        // 每次闹钟唤醒都重新定位一次
        mLocationClient.stop();
        mLocationClient.start();
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            // Before the first start the client is null, and this does nothing.
            mLocationClient.stop();
        }
    }
}
