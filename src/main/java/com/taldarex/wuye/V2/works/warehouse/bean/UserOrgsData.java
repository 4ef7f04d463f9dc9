package com.taldarex.wuye.V2.works.warehouse.bean;

import java.io.Serializable;

/**
 * One node of the organisation tree: an organisation, or a staff member when pk_staff is set.
 */
public class UserOrgsData implements Serializable {

    private String pk_org;
    private String pk_parent;
    private String pk_staff;
    private String name;

    public String getPk_org() {
        return pk_org;
    }

    public String getPk_parent() {
        return pk_parent;
    }

    public String getPk_staff() {
        return pk_staff;
    }

    public String getName() {
        return name;
    }
}
