package com.taldarex.wuye.V2.rentControl.house.bean;

/**
 * One unpaid fee of a house. checked "Y" marks a fee that must be paid first; localCheck is the
 * row's selection on the phone.
 */
public class HouseNoPayBean {
    public String feeIds;
    public String feename;
    public String uncollectedAmount;
    public String receipt_enddate;
    public String costStartDate;
    public String costEndDate;
    public String checked;
    public String pay_pattern;
    public boolean localCheck;
}
