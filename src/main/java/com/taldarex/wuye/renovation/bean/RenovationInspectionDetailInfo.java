package com.taldarex.wuye.renovation.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One detail of a renovation patrol point. state is "2" passed, "1" failed (with falseCause), and
 * empty before it is checked.
 */
public class RenovationInspectionDetailInfo extends DataSupport implements Serializable {
    private int id;
    private String pk_decopatrol_d;
    private String name;
    private String state;
    private String falseCause;

    public int getId() {
        return id;
    }

    public String getPk_decopatrol_d() {
        return pk_decopatrol_d;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFalseCause() {
        return falseCause;
    }

    public void setFalseCause(String falseCause) {
        this.falseCause = falseCause;
    }
}
