/*
 * A key and display name pair for picker lists; Serializable so a picked entry can be put in an
 * Intent or Bundle.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;

/**
 * 通用选择项：主键和名称
 */
public class CommonSelectorBean implements Serializable {

    private String pk_num;
    private String name;

    public String getPk_num() {
        return pk_num;
    }

    public void setPk_num(String pk_num) {
        this.pk_num = pk_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
