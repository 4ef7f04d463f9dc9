/*
 * Holds one repair order as read from the server, with every field a String and only getters, so
 * values arrive through deserialization, here when HouseOrderManager parses HouseOrderInfo whose
 * datas entries list these orders.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

/**
 * One repair order of a house.
 */
public class HouseOrderDetailBean {
    private String maintainid;
    private String entiy_type;
    private String bill_code;
    private String content;
    private String bill_date;
    private String bill_state;

    public String getMaintainid() {
        return maintainid;
    }

    public String getEntiy_type() {
        return entiy_type;
    }

    public String getBill_code() {
        return bill_code;
    }

    public String getContent() {
        return content;
    }

    public String getBill_date() {
        return bill_date;
    }

    public String getBill_state() {
        return bill_state;
    }
}
