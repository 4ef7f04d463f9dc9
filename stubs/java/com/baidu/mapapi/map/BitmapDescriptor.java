// Stand-in for the Baidu map SDK (a renderer that cannot be had here): names a marker icon by resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
