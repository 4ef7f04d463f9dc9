package com.taldarex.wuye.V2.works.newInspection.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * An abnormal event a point can be marked with (LitePal), synced with the task bills.
 */
public class NewInspectionDetaileAbnormalBean extends DataSupport implements Serializable {

    private int id;
    private String pk_abnormalevents;
    private String name;
    public boolean isCheck;
    private String userid = App.getMyApplication().getUserId_2();
    private String inspectiontype;

    public String getPk_abnormalevents() {
        return pk_abnormalevents;
    }

    public String getName() {
        return name;
    }

    public void setInspectiontype(String inspectiontype) {
        this.inspectiontype = inspectiontype;
    }
}
