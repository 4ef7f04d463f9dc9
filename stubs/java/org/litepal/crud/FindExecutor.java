// Stand-in for LitePal (not served): async single-row find.
package org.litepal.crud;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;

public class FindExecutor extends AsyncExecutor<Object> {

    private FindCallback callback;

    FindExecutor(Callable<Object> task) {
        super(task);
    }

    public void listen(FindCallback callback) {
        this.callback = callback;
        execute();
    }

    @Override
    void deliver(Object result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }
}
