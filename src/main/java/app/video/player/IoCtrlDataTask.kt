/*
 * Runnable that handles one IO-control message from a camera for a SensoroVideoPlayer. It logs the
 * message, and for command 795 it reads a control type and a channel number from the payload.
 * Depending on the type, it clears queued frames and posts a follow-up task, sets the player to an
 * error state, or starts the camera on the playback channel. Follow-up tasks are posted on the
 * player with a 100 ms delay and are given this task as their argument.
 */
package app.video.player

import com.galaxy.ai_camera.UtilTools
import com.sensoro.aicamera.Log.LogUtil
import com.sensoro.aicamera.player.Camera
import com.sensoro.aicamera.player.PlayState
import com.sensoro.aicamera.player.SensoroVideoPlayer

class IoCtrlDataTask(
    val player: SensoroVideoPlayer,
    val command: Int,
    val channel: Camera.AVChannel?,
    val payload: ByteArray?
) : Runnable {
    override fun run() {
        // Every command except 8193 is logged. 8193 messages still reach the when below, which
        // ignores them because only 795 is matched.
        if (command != 8193) {
            LogUtil.e(
                "SensoroVideoPlayer",
                player.camera?.mDeviceSn.toString() + "-->receiveIOCtrlData：" + channel?.channel + " " + command + " " + payload
            )
        }
        when (command) {
            // playback control response: control type at offset 0, channel at offset 4
            795 -> {
                // A null or empty payload makes the message a no-op.
                if (payload != null && payload.isNotEmpty()) {
                    val type = UtilTools.bytesToIntLittle(payload, 0)
                    // This local shadows the constructor's channel property, so every channel
                    // below in this branch is the int read at offset 4, not the AVChannel.
                    val channel = UtilTools.bytesToIntLittle(payload, 4)
                    when (type) {
                        4097 -> {
                            // This type only writes a log line, and only for a non-negative
                            // channel.
                            if (channel >= 0) {
                                LogUtil.e("SensoroVideoPlayer", "开始下载回放")
                            }
                        }
                        // AVIOCTRL_RECORD_PLAY_STOP
                        1 -> {
                            LogUtil.e(
                                "SensoroVideoPlayer",
                                "${player.camera?.mDeviceSn}-->receiveIOCtrlData: ENUM_PLAYCONTROL.AVIOCTRL_RECORD_PLAY_STOP: $channel$player"
                            )
                            LogUtil.e("SensoroVideoPlayer", "回放结束")
                            // Queued frames are dropped at once, before the stop task runs 100 ms
                            // later.
                            player.frameQueue.removeAll()
                            player.postDelayed(PlaybackStopTask(this), 100)
                        }
                        // AVIOCTRL_RECORD_PLAY_PAUSE
                        0 -> {
                            LogUtil.e(
                                "SensoroVideoPlayer",
                                "${player.camera?.mDeviceSn}-->receiveIOCtrlData: ENUM_PLAYCONTROL.AVIOCTRL_RECORD_PLAY_PAUSE: $channel"
                            )
                            LogUtil.e("SensoroVideoPlayer", "回放暂停或继续 isPaused:${player.isPaused}")

                            // The toggle is posted only when the player is paused or has a pause
                            // pending. Otherwise this response only produces log lines.
                            if (player.isPaused || player.pausePending) {
                                player.postDelayed(PlaybackPauseToggleTask(this@IoCtrlDataTask), 100)
                            }
                        }
                        // AVIOCTRL_RECORD_PLAY_START
                        16 -> {
                            LogUtil.e(
                                "SensoroVideoPlayer",
                                "${player.camera?.mDeviceSn}-->receiveIOCtrlData: ENUM_PLAYCONTROL.AVIOCTRL_RECORD_PLAY_START: $channel"
                            )
                            // -1 puts the player in STATE_ERROR, -2 is ignored without logging,
                            // and any other negative value is logged as a failure. None of these
                            // start the camera.
                            when (channel) {
                                -1 ->
                                    player.updatePlayerState(PlayState.STATE_ERROR)
                                -2 ->
                                    return
                                else -> {
                                    if (channel < 0) {
                                        LogUtil.e(
                                            "SensoroVideoPlayer",
                                            String.format(
                                                "IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP failed get command %d, channel %d",
                                                type,
                                                channel
                                            )
                                        )
                                        return
                                    }
                                    // Only the first valid channel is kept. With playbackChannel
                                    // -1 and channel 3, the player stores 3 and starts 3. A later
                                    // response with channel 5 still starts channel 3.
                                    if (player.playbackChannel == -1) {
                                        player.playbackChannel = channel
                                    }
                                    LogUtil.e("SensoroVideoPlayer", "获取到了新的channel:$channel")
                                    player.camera?.start(player.playbackChannel)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
