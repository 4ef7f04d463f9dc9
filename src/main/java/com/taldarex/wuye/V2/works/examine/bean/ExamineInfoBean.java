/*
 * Gson target wrapping the order list returned by the order download and the my-orders query.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import java.util.List;

/**
 * 我的查验单列表
 */
public class ExamineInfoBean {

    private List<ExamOrderBean> examOrders;

    public List<ExamOrderBean> getExamOrders() {
        return examOrders;
    }
}
