// Stand-in for LitePal (not served): listener for an async list find, called on the main thread.
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {

    <T> void onFinish(List<T> t);
}
