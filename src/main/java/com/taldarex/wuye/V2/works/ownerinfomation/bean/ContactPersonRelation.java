package com.taldarex.wuye.V2.works.ownerinfomation.bean;

/**
 * 联系人关系, an entry of the data dictionary.
 */
public class ContactPersonRelation {
    private String pk_datadictionary;
    private String name;

    public String getPk_datadictionary() {
        return pk_datadictionary;
    }

    public String getName() {
        return name;
    }

    // The option picker shows this text.
    @Override
    public String toString() {
        return name;
    }
}
