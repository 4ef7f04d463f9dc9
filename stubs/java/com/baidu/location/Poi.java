// Stand-in for the Baidu location SDK (a device that cannot be had here): a place near a fix; the fed address is its name.
package com.baidu.location;

public class Poi {
    private final String mName;

    Poi(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
