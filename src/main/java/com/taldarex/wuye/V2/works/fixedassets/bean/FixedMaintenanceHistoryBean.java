/*
 * Serializable record of one maintenance entry: the person, what was done, the date, and a list of
 * picture strings.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条维保记录
 */
public class FixedMaintenanceHistoryBean implements Serializable {

    public String psnname;
    public String maintenanceContent;
    public String maintenanceDate;
    public List<String> pictures;
}
