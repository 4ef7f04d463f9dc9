package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

/**
 * A work order as listed or pushed; the detail screen loads the rest by pk_bill.
 */
public class WorkOrdersInfoItem implements Serializable {
    private String pk_bill;
    private String entitytypeid;
    private String pk_floor;
    // Work plan pushes carry the plan date and its add type.
    public String date;
    public String addtype;
    // 我的工单列表带的单号、内容、地址和状态
    public String billcode;
    public String content;
    public String address;
    public String pstate;

    public String getPk_bill() {
        return pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        this.pk_bill = pk_bill;
    }

    public String getEntitytypeid() {
        return entitytypeid;
    }

    public void setEntitytypeid(String entitytypeid) {
        this.entitytypeid = entitytypeid;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }
}
