package com.taldarex.wuye.EquipmentInformation.bean;

import java.util.List;

/**
 * One organisation with its tree of equipment categories.
 */
public class EquipmentBean {
    private String orgname;
    private List<EquipmentChild> astypes;

    public String getOrgname() {
        return orgname;
    }

    public List<EquipmentChild> getAstypes() {
        return astypes;
    }
}
