package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of maintenance bills (pool or mine), with the filter options.
 */
public class MaintainWorkBean {

    @SerializedName("datas")
    public List<MaintainWorkDetail> workDetails;
    public List<String> nameLists;
    public List<String> typelists;
}
