// Stand-in for LitePal (not served): async save.
package org.litepal.crud;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean> {

    private SaveCallback callback;

    SaveExecutor(Callable<Boolean> task) {
        super(task);
    }

    public void listen(SaveCallback callback) {
        this.callback = callback;
        execute();
    }

    @Override
    void deliver(Boolean result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }
}
