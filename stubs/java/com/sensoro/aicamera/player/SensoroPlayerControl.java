// Stand-in for the Sensoro camera SDK (a camera stream that cannot be had here): base of a controller view laid over the player.
package com.sensoro.aicamera.player;

import android.content.Context;
import android.widget.FrameLayout;

public class SensoroPlayerControl extends FrameLayout {

    public SensoroPlayerControl(Context context) {
        super(context);
    }
}
