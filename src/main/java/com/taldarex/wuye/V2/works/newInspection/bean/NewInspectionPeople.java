package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * A person a patrol bill can be assigned or transferred to.
 */
public class NewInspectionPeople {
    public String userid;
    public String name;
    public String mobile;
}
