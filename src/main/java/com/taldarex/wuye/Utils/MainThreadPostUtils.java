/*
 * Queues runnables on the main thread's looper, at once or after a delay, so work from any thread
 * can touch views; each call makes its own Handler.
 */
package com.taldarex.wuye.Utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadPostUtils {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
