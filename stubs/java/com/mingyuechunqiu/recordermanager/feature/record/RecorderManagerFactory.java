// Stand-in for RecorderManager (a video recorder that cannot be had here): hands out the recording request.
package com.mingyuechunqiu.recordermanager.feature.record;

public class RecorderManagerFactory {

    public static RecordVideoRequest getRecordVideoRequest() {
        return new RecordVideoRequest();
    }
}
