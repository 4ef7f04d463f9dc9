package com.taldarex.wuye.V2.query.bean;

/**
 * 查询首页: 已完成 / 未完成 单据数
 */
public class QueryIndexBean {
    public String wc;
    public String wwc;
}
