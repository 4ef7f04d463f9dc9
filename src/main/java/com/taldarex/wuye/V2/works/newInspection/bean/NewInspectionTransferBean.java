package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * A person on a transfer chain, with the part they played or their answer.
 */
public class NewInspectionTransferBean {
    public String name;
    public String pk;
    public String phone;
    public String result;
}
