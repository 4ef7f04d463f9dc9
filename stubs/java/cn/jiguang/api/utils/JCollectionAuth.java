// Stand-in for the JCore SDK (a push service that cannot be had here): the collection consent call only logs.
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        Log.d("JCollectionAuth", "setAuth " + auth);
    }
}
