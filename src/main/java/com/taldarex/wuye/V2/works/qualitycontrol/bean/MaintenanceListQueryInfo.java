/*
 * Result of getRectificationQuery; it has the same shape as MaintenanceListInfo, but its class
 * tells observers which request answered.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import java.util.List;

/**
 * 某张品质核查单下的工单（查询接口）
 */
public class MaintenanceListQueryInfo {
    public List<MaintenanceListItemInfo> BillDatas;
    public String NextPage;
}
