/*
 * Gson target for the audit query; data stays null if the reply lacks that key.
 */
package com.taldarex.wuye.V2.query.bean;

import java.util.List;

/**
 * 审核记录列表
 */
public class AuditRecordResult {

    private List<AuditRecordBean> data;

    public List<AuditRecordBean> getData() {
        return data;
    }
}
