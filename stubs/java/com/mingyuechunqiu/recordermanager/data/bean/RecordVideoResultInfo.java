// Stand-in for RecorderManager (a video recorder that cannot be had here): a recording's result, passed back as a Parcelable extra.
package com.mingyuechunqiu.recordermanager.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordVideoResultInfo implements Parcelable {
    private final String mFilePath;

    protected RecordVideoResultInfo(Parcel in) {
        mFilePath = in.readString();
    }

    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordVideoResultInfo> CREATOR = new Creator<RecordVideoResultInfo>() {
        @Override
        public RecordVideoResultInfo createFromParcel(Parcel in) {
            return new RecordVideoResultInfo(in);
        }

        @Override
        public RecordVideoResultInfo[] newArray(int size) {
            return new RecordVideoResultInfo[size];
        }
    };
}
