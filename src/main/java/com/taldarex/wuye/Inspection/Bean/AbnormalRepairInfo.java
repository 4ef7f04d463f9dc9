/*
 * Wraps the abnormal or repair record list in datas, which getDatas returns unchanged.
 */
package com.taldarex.wuye.Inspection.Bean;

import java.util.List;

/**
 * 异常 / 报修记录列表。
 */
public class AbnormalRepairInfo {

    private List<AbnormalRepairItem> datas;

    public List<AbnormalRepairItem> getDatas() {
        return datas;
    }
}
