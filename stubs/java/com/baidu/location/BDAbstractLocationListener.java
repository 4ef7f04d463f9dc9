// Stand-in for the Baidu location SDK (a device that cannot be had here): receives fixes from a started LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
