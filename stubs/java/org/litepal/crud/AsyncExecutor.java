// Stand-in for LitePal (not served): runs a database task on a new thread once a listener is set.
package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

abstract class AsyncExecutor<R> {

    private final Callable<R> task;

    AsyncExecutor(Callable<R> task) {
        this.task = task;
    }

    /** Like LitePal, the task starts only when listen() is called; the result comes back on the main thread. */
    void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final R result;
                try {
                    result = task.call();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }).start();
    }

    abstract void deliver(R result);
}
