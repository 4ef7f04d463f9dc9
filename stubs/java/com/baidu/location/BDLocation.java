// Stand-in for the Baidu location SDK (a device that cannot be had here): one location fix as fed through LocationClient.feedLocation.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final List<Poi> mPoiList = new ArrayList<>();

    BDLocation(double latitude, double longitude, String address) {
        mLatitude = latitude;
        mLongitude = longitude;
        mPoiList.add(new Poi(address));
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    // 161: a network fix, one of the two types the app accepts (61 GPS, 161 network).
    public int getLocType() {
        return 161;
    }

    public List<Poi> getPoiList() {
        return mPoiList;
    }
}
