/*
 * One class serves both levels of the accident type tree, with child holding the second level.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 事故事件类型：一级类型（pk_onetype, onetype）下有二级类型 child（pk_accidenttype, type_name）
 */
public class ContingencyTypeBean implements Serializable {

    private String pk_onetype;
    private String onetype;
    private String pk_accidenttype;
    private String type_name;
    private List<ContingencyTypeBean> child;
    /**
     * The only field with a setter, so selection is the one state the app changes; every other
     * field has a getter only.
     */
    private boolean checked;

    public String getPk_onetype() {
        return pk_onetype;
    }

    public String getOnetype() {
        return onetype;
    }

    public String getPk_accidenttype() {
        return pk_accidenttype;
    }

    public String getType_name() {
        return type_name;
    }

    public List<ContingencyTypeBean> getChild() {
        return child;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
