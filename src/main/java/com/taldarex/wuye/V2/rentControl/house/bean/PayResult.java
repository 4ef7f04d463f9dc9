package com.taldarex.wuye.V2.rentControl.house.bean;

/**
 * Order created for the QR payment: the QR code url and the order id.
 */
public class PayResult {
    private String url;
    private String order_id;

    public String getUrl() {
        return url;
    }

    public String getOrder_id() {
        return order_id;
    }
}
