/*
 * Gson target for the four counts on the exam home screen, passed by ExamineManager to its
 * observers; a count absent from the JSON stays 0.
 */
package com.taldarex.wuye.V2.works.examine.bean;

/**
 * 考核首页统计
 */
public class ExamineBean {

    private int allExamNum;
    private int notFinished;
    private int rtStandard;
    private int nrtStandard;

    public int getAllExamNum() {
        return allExamNum;
    }

    public int getNotFinished() {
        return notFinished;
    }

    public int getRtStandard() {
        return rtStandard;
    }

    public int getNrtStandard() {
        return nrtStandard;
    }
}
