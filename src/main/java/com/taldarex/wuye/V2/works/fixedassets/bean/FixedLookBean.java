/*
 * Serializable holder for one fixed asset's code, name, category name and primary key, all set
 * through the four-argument constructor.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

/**
 * 业务申请单关联的固定资产
 */
public class FixedLookBean implements Serializable {

    public String code;
    public String fixedasset_name;
    public String category_name;
    /**
     * Primary key of the asset, separate from the displayable code.
     */
    public String pk_fixedasset;

    public FixedLookBean(String code, String fixedasset_name, String category_name, String pk_fixedasset) {
        this.code = code;
        this.fixedasset_name = fixedasset_name;
        this.category_name = category_name;
        this.pk_fixedasset = pk_fixedasset;
    }
}
