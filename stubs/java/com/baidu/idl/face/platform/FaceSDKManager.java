// Stand-in for the Baidu face SDK (a camera/face engine that cannot be had here): holds the tracker settings only.
package com.baidu.idl.face.platform;

public class FaceSDKManager {
    private static FaceSDKManager sInstance;
    private final FaceTracker mFaceTracker = new FaceTracker();

    public static synchronized FaceSDKManager getInstance() {
        if (sInstance == null) {
            sInstance = new FaceSDKManager();
        }
        return sInstance;
    }

    public FaceTracker getFaceTracker() {
        return mFaceTracker;
    }
}
