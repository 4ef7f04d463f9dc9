package com.taldarex.wuye.V2.works.weekplan.bean;

/**
 * 一条评价
 */
public class AppraiseResultBean {
    public String name;
    //Y 满意, N 不满意
    public String issatisfied;
    public String appraise;
    public String appraisetime;
}
