package com.taldarex.wuye.V2.rentControl;

import java.util.List;

/**
 * 租控表: one row per housevo entry, maxCol columns, and the statistics rows in sum.
 */
public class ResultBean {
    public List<HousevoInfo> housevo;
    public int maxCol;
    public List<RentSumBean> sum;
}
