/*
 * One page of rectification bills plus the NextPage value; RectificationAdapter can show the
 * items.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import java.util.List;

/**
 * 整改列表（分页）
 */
public class RectificatioInfo {
    public List<RectificationItemInfo> BillDatas;
    public String NextPage;
}
