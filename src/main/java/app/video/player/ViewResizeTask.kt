/*
 * Widens the display view and the texture view to the video container's height times 16/9, then
 * requests a new layout.
 */
package app.video.player

import com.sensoro.aicamera.player.SensoroVideoPlayer

 class ViewResizeTask(val player: SensoroVideoPlayer) : Runnable {
    override fun run() {
        // Integer math multiplies before dividing, so a 540 px container gives 540*1920/1080 = 960
        // px. This throws if videoContainer is null while the view has layout params.
        player.displayView?.layoutParams?.run { width = player.videoContainer!!.height * 1920 / 1080 }
        player.textureView?.layoutParams?.run { width = player.videoContainer!!.height * 1920 / 1080 }
        player.requestLayout()
    }
}
