// Stand-in for LitePal (not served): listener for an async update or delete, called on the main thread.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {

    void onFinish(int rowsAffected);
}
