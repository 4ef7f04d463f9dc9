package com.taldarex.wuye.V2.works.ownerinfomation.bean;

/**
 * One unpaid bill of a house.
 */
public class ArrearageBillList {
    public String feename;
    public String bill_date;
    public String uncollectedAmount;
}
