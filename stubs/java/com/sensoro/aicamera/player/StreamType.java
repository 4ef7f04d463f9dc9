// Stand-in for the Sensoro camera SDK (a camera stream that cannot be had here): live or playback stream.
package com.sensoro.aicamera.player;

public enum StreamType {
    LIVE,
    PLAYBACK
}
