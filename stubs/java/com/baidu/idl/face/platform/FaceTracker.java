// Stand-in for the Baidu face SDK (a camera/face engine that cannot be had here): keeps the capture settings, tracks nothing.
package com.baidu.idl.face.platform;

public class FaceTracker {
    private int mMinFaceSize;
    private boolean mCheckQuality;
    private int mPitch;
    private int mYaw;
    private int mRoll;
    private boolean mVerifyLive;

    FaceTracker() {
    }

    public void set_min_face_size(int size) {
        mMinFaceSize = size;
    }

    public void set_isCheckQuality(boolean checkQuality) {
        mCheckQuality = checkQuality;
    }

    public void set_eulur_angle_thr(int pitch, int yaw, int roll) {
        mPitch = pitch;
        mYaw = yaw;
        mRoll = roll;
    }

    public void set_isVerifyLive(boolean verifyLive) {
        mVerifyLive = verifyLive;
    }
}
