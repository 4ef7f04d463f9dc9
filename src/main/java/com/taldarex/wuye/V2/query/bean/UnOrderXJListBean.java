/*
 * Gson target for bill-list requests with querytype xj, reusing the inspection pool bean.
 */
package com.taldarex.wuye.V2.query.bean;

import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;

import java.util.List;

/**
 * 巡检任务列表(一页)
 */
public class UnOrderXJListBean {
    public List<NewInspectionPoolBean> data;
}
