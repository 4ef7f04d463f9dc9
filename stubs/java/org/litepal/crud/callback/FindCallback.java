// Stand-in for LitePal (not served): listener for an async single-row find, called on the main thread.
package org.litepal.crud.callback;

public interface FindCallback {

    <T> void onFinish(T t);
}
