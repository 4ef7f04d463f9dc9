/*
 * Gson target when the list request has no pk_user and billstatus is not wjd.
 */
package com.taldarex.wuye.V2.query.bean;

import java.util.List;

/**
 * 按人员统计的列表(一页)
 */
public class SuccessHomeListBean {
    public List<SuccessData> data;
}
