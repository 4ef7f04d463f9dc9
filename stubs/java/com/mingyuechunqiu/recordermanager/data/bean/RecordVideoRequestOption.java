// Stand-in for RecorderManager (a video recorder that cannot be had here): the options of a recording request.
package com.mingyuechunqiu.recordermanager.data.bean;

public class RecordVideoRequestOption {
    private int mMaxDuration;
    private String mFilePath;

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }
}
