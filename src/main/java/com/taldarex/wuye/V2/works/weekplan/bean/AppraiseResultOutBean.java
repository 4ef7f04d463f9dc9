/*
 * Wraps the appraisal list that ConcernsManager parses and sends to its observers.
 */
package com.taldarex.wuye.V2.works.weekplan.bean;

import java.util.List;

/**
 * 评价结果列表
 */
public class AppraiseResultOutBean {
    public List<AppraiseResultBean> data;
}
