// Stand-in for LitePal (not served): async list find.
package org.litepal.crud;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor extends AsyncExecutor<List<?>> {

    private FindMultiCallback callback;

    FindMultiExecutor(Callable<List<?>> task) {
        super(task);
    }

    public void listen(FindMultiCallback callback) {
        this.callback = callback;
        execute();
    }

    @Override
    void deliver(List<?> result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }
}
