/*
 * Category list for filtering special work. Each item exposes only its pk_datadictionary through a
 * getter; its name can be read only through toString.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 特种作业分类（列表筛选用）
 */
public class SpecialTypeBean {

    private List<SpecialTypeItem> data;

    public List<SpecialTypeItem> getData() {
        return data;
    }

    public static class SpecialTypeItem {
        private String pk_datadictionary;
        private String name;

        public String getPk_datadictionary() {
            return pk_datadictionary;
        }

        // 下拉框显示名称
        @Override
        public String toString() {
            return name;
        }
    }
}
