/*
 * Gson maps the response's datas array onto missListBeens; a missing key leaves it null.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of missed-inspection approvals.
 */
public class NewInspectionMissListInfo {

    @SerializedName("datas")
    public List<NewInspectionMissListBean> missListBeens;
}
