package com.taldarex.wuye.V2.rentControl.house.bean;

/**
 * Order created for the bank QR payment.
 */
public class OrderBean {
    private String orderid;
    private String payable_amount;

    public String getOrderid() {
        return orderid;
    }

    public String getPayable_amount() {
        return payable_amount;
    }
}
