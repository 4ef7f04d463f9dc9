// Stand-in for LitePal (not served): listener for an async save, called on the main thread.
package org.litepal.crud.callback;

public interface SaveCallback {

    void onFinish(boolean success);
}
