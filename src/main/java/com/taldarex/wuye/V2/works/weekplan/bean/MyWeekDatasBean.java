/*
 * Holds one plan detail row as the server sends it; every field is a string, dates included, and
 * MyplanAdapter compares those dates as text. ConcernsFragment passes it to ConcernsDetailActivity
 * as an extra, which is why it is Serializable.
 */
package com.taldarex.wuye.V2.works.weekplan.bean;

import java.io.Serializable;

/**
 * 一条计划(计划明细)
 */
public class MyWeekDatasBean implements Serializable {
    public String pk_planreport;
    public String pk_planreport_d;
    public String pk_planrecord;
    public String title;
    public String type;
    public String standard;
    public String content;
    public String source_type;
    public String add_prepared;
    public String name;
    public String expirationdate;
    //未完成 / 已完成 / 已关闭 / 未达成
    public String finishtype;
    public String finishdate;
    public String finishcontent;
}
