package com.taldarex.wuye.V2.rentControl.house.bean;

import java.util.List;

/**
 * Detail of one paid bill: its fees.
 */
public class PaymentDetailBean {
    private List<PaymentCostBean> paidFeesDetail;

    public List<PaymentCostBean> getPaidFeesDetail() {
        return paidFeesDetail;
    }
}
