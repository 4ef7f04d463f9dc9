package app.video.player

// Runs after a pause response: flips the paused state and clears the pending pause.
class PlaybackPauseToggleTask(val task: IoCtrlDataTask) : Runnable {
    override fun run() {
        val player = task.player
        player.isPaused = !player.isPaused
        player.pausePending = false
    }
}
