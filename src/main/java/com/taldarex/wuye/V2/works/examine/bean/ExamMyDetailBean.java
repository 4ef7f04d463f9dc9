/*
 * Gson target for the point list of one order, as returned to QueryMyExamineDetailManager.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import java.util.List;

/**
 * 查验单的查验点
 */
public class ExamMyDetailBean {

    public List<ExPoint> exPoints;
}
