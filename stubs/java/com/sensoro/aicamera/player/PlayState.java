// Stand-in for the Sensoro camera SDK (a camera stream that cannot be had here): the player's states.
package com.sensoro.aicamera.player;

public enum PlayState {
    STATE_IDLE,
    STATE_PLAYING,
    STATE_COMPLETED,
    STATE_ERROR
}
