// Stand-in for the Sensoro camera player (a camera stream that cannot be had here): a grey area labelled "视频" that keeps the play state.
package com.sensoro.aicamera.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SensoroVideoPlayer extends FrameLayout {
    private static final String TAG = "SensoroVideoPlayer";

    // Fields the player tasks in app.video.player read and write.
    public Camera camera;
    public PlayState playState = PlayState.STATE_IDLE;
    public StreamType streamType = StreamType.LIVE;
    public final FrameQueue frameQueue = new FrameQueue();
    public boolean playbackActive;
    public boolean isPaused;
    public boolean pausePending;
    public int playbackChannel = -1;
    public FrameLayout videoContainer;
    public View displayView;
    // No decoder draws here, so there is no texture surface.
    public TextureView textureView;

    private SensoroPlayerControl mController;

    public SensoroVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        videoContainer = new FrameLayout(context);
        addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setText("视频");
        displayView = label;
        videoContainer.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(SensoroPlayerControl controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initPlayer(String sn, String uid, String pwd) {
        camera = new Camera(sn);
        streamType = StreamType.LIVE;
        playbackChannel = -1;
        playbackActive = false;
        isPaused = false;
        pausePending = false;
    }

    public void startPlay() {
        if (camera == null) {
            return;
        }
        camera.start(0);
        updatePlayerState(PlayState.STATE_PLAYING);
    }

    public void stopPlay() {
        frameQueue.removeAll();
        updatePlayerState(PlayState.STATE_IDLE);
    }

    public void updatePlayerState(PlayState state) {
        Log.d(TAG, (camera == null ? "" : camera.mDeviceSn) + " state " + state);
        playState = state;
    }

    public void onDestroy() {
        stopPlay();
        camera = null;
    }
}
