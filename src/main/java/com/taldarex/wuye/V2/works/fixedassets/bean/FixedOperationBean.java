/*
 * One business application with its key, date, type name, state, applicant, memo and picture list,
 * plus the fixed assets it covers as FixedLookBean entries.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.util.List;

/**
 * 固定资产业务申请单
 */
public class FixedOperationBean {

    public String pk_businessapply;
    public String applydate;
    public String applytypename;
    public String state;
    public String psnname;
    public String memo;
    public List<String> pistures;
    public List<FixedLookBean> fixedassets;
}
