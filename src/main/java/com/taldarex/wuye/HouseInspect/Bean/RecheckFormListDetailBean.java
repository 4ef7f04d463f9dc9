package com.taldarex.wuye.HouseInspect.Bean;

import java.util.List;

/**
 * Rectification history of one inspection item.
 */
public class RecheckFormListDetailBean {
    public List<RecheckFormListItemInfo> Bills;
}
