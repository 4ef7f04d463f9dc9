/*
 * Reference to the bill behind an approval: its primary key and entity type id, read-only through
 * getters.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

/**
 * 审批所属的单据
 */
public class AuxiliaryItem {

    private String pk_bill;
    private String entityTypeId;

    public String getPk_bill() {
        return pk_bill;
    }

    public String getEntityTypeId() {
        return entityTypeId;
    }
}
