/*
 * List of safety-duty entries, each a pk_safetyduty with its name; SpecialWorkDetailBean carries
 * the same pair as pk_safetyduty and safetyduty.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 安全作业书（安全责任清单）
 */
public class SafetydutyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pk_safetyduty;
        private String name;

        public String getPk_safetyduty() {
            return pk_safetyduty;
        }

        public String getName() {
            return name;
        }
    }
}
