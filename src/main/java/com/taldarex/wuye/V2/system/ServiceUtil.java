/*
 * Tells whether a service with a given class name is running, by scanning the services that
 * ActivityManager reports.
 */
package com.taldarex.wuye.V2.system;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Service state checks.
 */
public class ServiceUtil {

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, not only the first few.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // The full class name must match exactly, e.g. "com.example.MyService", not
                // "MyService".
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
