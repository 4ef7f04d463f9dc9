package com.taldarex.wuye.HouseInspect.Bean;

import java.util.List;

/**
 * One page of inspection orders. An empty NextPage marks the last page.
 */
public class HouseInspectListBean {
    public List<HouseInspectListItemInfo> Bills;
    public String NextPage;
}
