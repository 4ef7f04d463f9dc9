/*
 * Work type list of pk_datadictionary and name pairs. It has the same shape as SpecialTypeBean's
 * items, but exposes the name through a plain getName instead of toString.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 特种作业类别
 */
public class SpecialworktypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pk_datadictionary;
        private String name;

        public String getPk_datadictionary() {
            return pk_datadictionary;
        }

        public String getName() {
            return name;
        }
    }
}
