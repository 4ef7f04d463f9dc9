/*
 * A plain Serializable holder, so it can be put into an Intent or Bundle as a single extra.
 */
package com.taldarex.wuye.V2.works.weekplan.bean;

import java.io.Serializable;

/**
 * 推送打开的工作事项: 日期范围, 计划单主键和计划类型
 */
public class WorkItem implements Serializable {
    public String startdate;
    public String enddate;
    public String pk_planreport;
    public String type;
}
