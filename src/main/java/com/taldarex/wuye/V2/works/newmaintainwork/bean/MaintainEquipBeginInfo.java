package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of starting equipment: the started equipment with their items (the whole "Result").
 */
public class MaintainEquipBeginInfo {

    @SerializedName("Result")
    public List<MaintainEquipItemBean> equipItemBeans;
}
