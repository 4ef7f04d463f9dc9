package com.taldarex.wuye.V2.works.workorders.workpay.bean;

/**
 * One fee line of a payment detail.
 */
public class PayDetailListInfo {
}
