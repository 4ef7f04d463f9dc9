/*
 * Marks playback as finished, but only when the player is in STATE_PLAYING; otherwise it only
 * logs. When playing, it switches the stream type to PLAYBACK, drops queued frames, reports
 * STATE_COMPLETED and clears playbackActive.
 */
package app.video.player

import com.sensoro.aicamera.Log.LogUtil
import com.sensoro.aicamera.player.PlayState
import com.sensoro.aicamera.player.SensoroVideoPlayer
import com.sensoro.aicamera.player.StreamType

class PlaybackEndTask(val player: SensoroVideoPlayer) : Runnable {
    override fun run() {
        LogUtil.e("SensoroVideoPlayer", "${player.camera?.mDeviceSn} receivePlaybackEnd")
        if (player.playState == PlayState.STATE_PLAYING) {
            player.streamType = StreamType.PLAYBACK
            player.frameQueue.removeAll()
            player.updatePlayerState(PlayState.STATE_COMPLETED)
            player.playbackActive = false
        }
    }
}
