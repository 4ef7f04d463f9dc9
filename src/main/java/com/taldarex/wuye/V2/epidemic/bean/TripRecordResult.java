package com.taldarex.wuye.V2.epidemic.bean;

import java.util.List;

/**
 * One page of a person's trip records.
 */
public class TripRecordResult {

    private List<TripRecordBean> datas;

    public List<TripRecordBean> getDatas() {
        return datas;
    }
}
