// Stand-in for the Bugly upgrade SDK (an outside service that cannot be had here): the upgrade check only logs.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    public static void checkAppUpgrade() {
        Log.d("Beta", "checkAppUpgrade");
    }
}
