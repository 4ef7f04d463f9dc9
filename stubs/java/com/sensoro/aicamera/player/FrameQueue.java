// Stand-in for the Sensoro camera SDK (a camera stream that cannot be had here): the decoded-frame queue, always empty here.
package com.sensoro.aicamera.player;

import java.util.LinkedList;

public class FrameQueue {
    private final LinkedList<byte[]> mFrames = new LinkedList<>();

    public synchronized void removeAll() {
        mFrames.clear();
    }
}
