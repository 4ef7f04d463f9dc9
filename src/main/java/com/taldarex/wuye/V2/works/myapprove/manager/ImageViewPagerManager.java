package com.taldarex.wuye.V2.works.myapprove.manager;

import java.util.Observable;

/**
 * Shared observable for screens that show the user's images.
 */
public class ImageViewPagerManager extends Observable {

    private static ImageViewPagerManager mManager;

    public static synchronized ImageViewPagerManager getInstance() {
        if (mManager == null) {
            mManager = new ImageViewPagerManager();
        }
        return mManager;
    }
}
