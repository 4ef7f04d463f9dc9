// Stand-in for ArtPlayer's ExoPlayer engine (a video decoder that cannot be had here): an engine that plays nothing.
package org.salient.artplayer.exo;

import android.content.Context;

public class ExoPlayer {

    public ExoPlayer(Context context) {
    }
}
