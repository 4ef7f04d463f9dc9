package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The people working on a maintenance bill.
 */
public class MaintainPeopleBean {

    @SerializedName("datas")
    public List<MaintainPeople> peoples;
}
