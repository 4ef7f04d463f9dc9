// Stand-in for the Baidu map SDK (a renderer that cannot be had here): makes icon descriptors without loading bitmaps.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
