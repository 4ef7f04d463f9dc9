package com.taldarex.wuye.V2.works.workorders.workpay.bean;

import java.util.List;

/**
 * Payment detail of a paid work order: total, content, fee lines, pay state and way.
 */
public class PayDeatilInfo {

    public String amountSum;
    public String content;
    public String billsource;
    public String islock;
    public String payway;
    public String payway_desc;
    public String payStatus;
    public String pay_time;
    public String tradeNo;
    public List<PayDetailListInfo> detailList;
}
