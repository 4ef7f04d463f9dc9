/*
 * Parsed by MaintenanceListManager.getMaintenceListData from the response's result: one page of
 * bills plus NextPage.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import java.util.List;

/**
 * 品质下单工单列表（按提交状态、时间范围分页）
 */
public class MaintenanceListInfo {
    public List<MaintenanceListItemInfo> BillDatas;
    public String NextPage;
}
