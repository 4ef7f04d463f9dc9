/*
 * Plan categories as parsed by PlanTypeManager; each entry pairs a dictionary key with a display
 * name.
 */
package com.taldarex.wuye.V2.works.weekplan.bean;

import java.util.List;

/**
 * 计划类别
 */
public class TypeBean {
    public List<PlanTpye> data;

    public static class PlanTpye {
        public String pk_datadictionary;
        public String name;
    }
}
