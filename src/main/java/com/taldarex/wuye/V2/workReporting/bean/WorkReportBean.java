/*
 * Serializable, so it can travel in an Intent extra; coordinates and report time stay strings as
 * received.
 */
package com.taldarex.wuye.V2.workReporting.bean;

import java.io.Serializable;

/**
 * 人员定位中的一个工作上报点：上报人、位置和时间
 */
public class WorkReportBean implements Serializable {
    public String pk_staff;
    public String staff_name;
    public String longitude;
    public String latitude;
    public String reporttime;
    public String content;
}
