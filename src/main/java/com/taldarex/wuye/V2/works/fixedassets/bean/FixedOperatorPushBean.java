/*
 * Holds only the bill primary key carried by a push message.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

/**
 * 固定资产/事故/特殊作业推送的单据主键
 */
public class FixedOperatorPushBean {
    public String pk_bill;
}
