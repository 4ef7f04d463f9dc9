package com.taldarex.wuye.V2.rentControl.house.bean;

import java.io.Serializable;

/**
 * Totals of the selected fees: accrued, discount and payable amount.
 */
public class DiscountBean implements Serializable {
    private String accruedAmount;
    private String adjust_amount;
    private String payableAmount;

    public String getAccruedAmount() {
        return accruedAmount;
    }

    public String getAdjust_amount() {
        return adjust_amount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }
}
