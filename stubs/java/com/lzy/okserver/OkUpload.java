// Stand-in for okserver's upload queue (library not served here): the app only clears and counts it, and adds no tasks.
package com.lzy.okserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkUpload {
    private static OkUpload sInstance;
    private final Map<String, Object> mTaskMap = new ConcurrentHashMap<>();

    public static synchronized OkUpload getInstance() {
        if (sInstance == null) {
            sInstance = new OkUpload();
        }
        return sInstance;
    }

    public void removeAll() {
        mTaskMap.clear();
    }

    public Map<String, Object> getTaskMap() {
        return mTaskMap;
    }
}
