package app.video.player

import com.sensoro.aicamera.player.PlayState

// Runs after a playback-stop response: playback ends and the channel is released.
class PlaybackStopTask(val task: IoCtrlDataTask) : Runnable {
    override fun run() {
        val player = task.player
        player.playbackActive = false
        player.playbackChannel = -1
        player.updatePlayerState(PlayState.STATE_COMPLETED)
    }
}
