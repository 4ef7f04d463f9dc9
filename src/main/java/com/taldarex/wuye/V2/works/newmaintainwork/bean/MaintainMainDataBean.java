package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the maintenance dashboard; the counters are the whole "Result".
 */
public class MaintainMainDataBean {

    @SerializedName("Result")
    public MaintainMainData maintainMainData;
}
