/*
 * Gson maps the response's datas array onto abnormalBeens; a missing key leaves the list null.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of abnormal events.
 */
public class NewInspectionAbnormalInfo {

    @SerializedName("datas")
    public List<NewInspectionAbnormalBean> abnormalBeens;
}
