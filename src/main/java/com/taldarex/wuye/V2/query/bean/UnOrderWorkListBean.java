/*
 * Gson target for bill-list requests with querytype gd.
 */
package com.taldarex.wuye.V2.query.bean;

import java.util.List;

/**
 * 工单列表(一页)
 */
public class UnOrderWorkListBean {
    public List<UnOrderWorkData> data;
}
