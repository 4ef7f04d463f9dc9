/*
 * A rectification bill together with its processing records; both element types are Serializable
 * too, so the whole object can be serialized.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 整改单详情及其处理记录
 */
public class QualityAgencyDetailInfo implements Serializable {
    public RectificationItemInfo Bill;
    public List<HistoryApproveData> HistoryApproveData;
}
