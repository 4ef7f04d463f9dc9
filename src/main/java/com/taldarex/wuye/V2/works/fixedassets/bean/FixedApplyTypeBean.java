/*
 * Holds one application type's dictionary key, its display name and the isSelect flag that
 * FixedOperatTypeAdapter reads.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

/**
 * 固定资产业务申请类型
 */
public class FixedApplyTypeBean implements Serializable {

    public String pkDatadictionary;
    public String name;
    public boolean isSelect;
}
