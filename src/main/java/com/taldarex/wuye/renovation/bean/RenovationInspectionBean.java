/*
 * Holds the list of inspection items that Gson parses from the "decorateBasicDatas" key. Its only
 * logic is a getter and a setter for that list.
 */
package com.taldarex.wuye.renovation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RenovationInspectionBean implements Serializable {

    @SerializedName("decorateBasicDatas")
    private List<RenovationInspectionItem> decorateBasicDatas;

    public List<RenovationInspectionItem> getDecorateBasicDatas() {
        return decorateBasicDatas;
    }

    public void setDecorateBasicDatas(List<RenovationInspectionItem> decorateBasicDatas) {
        this.decorateBasicDatas = decorateBasicDatas;
    }

}
