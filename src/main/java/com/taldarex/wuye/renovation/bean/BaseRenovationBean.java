package com.taldarex.wuye.renovation.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The renovation archive records under the "decorateBasicDatas" key.
 */
public class BaseRenovationBean {

    @SerializedName("decorateBasicDatas")
    private List<BaseRenovationItem> decorateBasicDatas;

    public List<BaseRenovationItem> getDecorateBasicDatas() {
        return decorateBasicDatas;
    }
}
