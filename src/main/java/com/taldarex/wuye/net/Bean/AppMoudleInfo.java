package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The loadAppModule reply: the module groups are in Result.
 */
public class AppMoudleInfo {

    @SerializedName("Result")
    private List<AppMoudleBean> moudleBeens;

    public List<AppMoudleBean> getMoudleBeens() {
        return moudleBeens;
    }
}
