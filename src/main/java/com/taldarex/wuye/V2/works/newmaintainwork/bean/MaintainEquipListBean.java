package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of my maintenance equipment, with the filter options.
 */
public class MaintainEquipListBean {

    @SerializedName("datas")
    public List<MaintainEquipItemBean> equipItemBeens;
    public List<String> namelists;
    public List<String> typelists;
}
