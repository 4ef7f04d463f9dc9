package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of my inspection bills (or of those waiting for me), with the filter options.
 */
public class NewMyInspectionInfo {

    @SerializedName("datas")
    public List<NewMyInspectionBean> myInspectionBeens;
    public List<String> namelist;
    public List<String> typelist;
    public List<String> routenamelist;
}
