// Stand-in for LitePal (not served): async update or delete.
package org.litepal.crud;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {

    private UpdateOrDeleteCallback callback;

    UpdateOrDeleteExecutor(Callable<Integer> task) {
        super(task);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        this.callback = callback;
        execute();
    }

    @Override
    void deliver(Integer result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }
}
