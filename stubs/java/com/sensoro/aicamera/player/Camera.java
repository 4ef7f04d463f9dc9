// Stand-in for the Sensoro camera SDK (a camera that cannot be had here): names the device; start connects to nothing.
package com.sensoro.aicamera.player;

import android.util.Log;

public class Camera {
    public String mDeviceSn;

    public Camera(String deviceSn) {
        mDeviceSn = deviceSn;
    }

    public void start(int channel) {
        Log.d("Camera", mDeviceSn + " start channel " + channel);
    }

    public static class AVChannel {
        public int channel;
    }
}
