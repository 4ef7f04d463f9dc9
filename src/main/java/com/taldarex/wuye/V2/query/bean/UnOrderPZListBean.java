/*
 * Gson target for bill-list requests whose querytype is neither gd nor xj.
 */
package com.taldarex.wuye.V2.query.bean;

import java.util.List;

/**
 * 品质检查单列表(一页)
 */
public class UnOrderPZListBean {
    public List<UNOrderPZData> data;
}
