// Stand-in for ArtPlayer (a video renderer that cannot be had here): holds the current player; nothing plays and nothing goes fullscreen.
package org.salient.artplayer;

import android.content.Context;

import org.salient.artplayer.exo.ExoPlayer;

public class MediaPlayerManager {
    private static MediaPlayerManager sInstance;
    private ExoPlayer mMediaPlayer;

    public static synchronized MediaPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerManager();
        }
        return sInstance;
    }

    public void setMediaPlayer(ExoPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void pause() {
    }

    public void releasePlayerAndView(Context context) {
        mMediaPlayer = null;
    }

    // No fullscreen or tiny window is ever open, so back is never taken here.
    public boolean backPress() {
        return false;
    }
}
