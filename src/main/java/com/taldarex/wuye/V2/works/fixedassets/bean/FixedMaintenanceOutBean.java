/*
 * Holds the list of maintenance records. The list stays null if it was never set.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.util.List;

/**
 * 维保记录分页结果
 */
public class FixedMaintenanceOutBean {

    public List<FixedMaintenanceHistoryBean> maintenanceHistory;
}
