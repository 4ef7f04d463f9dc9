/*
 * Exposes one paid bill as read-only strings. With no setters or constructor, the fields can only
 * be filled by field-level means such as reflection.
 */
package com.taldarex.wuye.V2.rentControl.house.bean;

/**
 * One paid bill of a house.
 */
public class HousePayBean {
    private String pk_gathering;
    private String projectname;
    private String gathering_code;
    private String bill_date;
    /**
     * The amount stays text and must be parsed before any sum.
     */
    private String gathering_amount;

    public String getPk_gathering() {
        return pk_gathering;
    }

    public String getProjectname() {
        return projectname;
    }

    public String getGathering_code() {
        return gathering_code;
    }

    public String getBill_date() {
        return bill_date;
    }

    public String getGathering_amount() {
        return gathering_amount;
    }
}
