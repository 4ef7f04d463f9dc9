/*
 * Exposes one fee of a paid bill through getters only. The amount is a float, while the dates stay
 * as strings in whatever form they arrive.
 */
package com.taldarex.wuye.V2.rentControl.house.bean;

/**
 * One fee of a paid bill.
 */
public class PaymentCostBean {
    private String feename;
    /**
     * Left at 0 when no value is set.
     */
    private float realamount;
    private String receipt_enddate;
    private String costStartDate;
    private String costEndDate;

    public String getFeename() {
        return feename;
    }

    public float getRealamount() {
        return realamount;
    }

    public String getReceipt_enddate() {
        return receipt_enddate;
    }

    public String getCostStartDate() {
        return costStartDate;
    }

    public String getCostEndDate() {
        return costEndDate;
    }
}
