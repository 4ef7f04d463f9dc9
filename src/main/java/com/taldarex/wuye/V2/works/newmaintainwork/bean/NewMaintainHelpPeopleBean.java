package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reinforcements of a maintenance bill.
 */
public class NewMaintainHelpPeopleBean {

    @SerializedName("datas")
    public List<NewMaintainHelpPeople> helpPeoples;
}
