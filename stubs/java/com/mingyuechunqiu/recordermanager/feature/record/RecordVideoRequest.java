// Stand-in for RecorderManager (a video recorder that cannot be had here): no recorder opens, so no result ever comes back.
package com.mingyuechunqiu.recordermanager.feature.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;

public class RecordVideoRequest {
    private static final String TAG = "RecordVideoRequest";

    public void startRecordVideo(Fragment fragment, int requestCode, RecordVideoRequestOption option) {
        Log.d(TAG, "no video recorder here, request " + requestCode);
    }

    public void startRecordVideo(FragmentActivity activity, int requestCode, RecordVideoRequestOption option) {
        Log.d(TAG, "no video recorder here, request " + requestCode);
    }
}
