package com.taldarex.wuye.V2.works.workorders.workpay.bean;

/**
 * One fee line of a payment detail.
 */
public class PayDetailListInfo {
    public String costname;
    public String money;
}
