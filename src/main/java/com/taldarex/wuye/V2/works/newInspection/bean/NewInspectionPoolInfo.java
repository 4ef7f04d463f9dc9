package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the inspection bill pool, with the filter options of the pool.
 */
public class NewInspectionPoolInfo {

    @SerializedName("datas")
    public List<NewInspectionPoolBean> newInspectionPoolBeens;
    public List<String> namelist;
    public List<String> typelist;
    public List<String> routenamelist;
}
