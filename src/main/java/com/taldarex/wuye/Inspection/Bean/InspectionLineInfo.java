/*
 * One inspection route stored per user in the LitePal table. State "2" marks the chosen route,
 * which CommonInspectionActivity finds by userid and state. The route carries its time slots as an
 * associated list, which InspectionLineAdapter prints under the route name.
 */
package com.taldarex.wuye.Inspection.Bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 巡检路线（本地保存）。state：1 未选择，2 已选择。
 */
public class InspectionLineInfo extends DataSupport implements Serializable {

    private int id;
    private String userid;
    private String pk_secuchkline;
    private String linename;
    private String state;
    /**
     * CommonInspectionActivity loads the route with its associations, so this list is filled
     * there. InspectionLineAdapter also copes with the list being null.
     */
    private List<InspectionLineDateInfo> inspectionLineDateInfos;

    public int getId() {
        return id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_secuchkline() {
        return pk_secuchkline;
    }

    public String getLinename() {
        return linename;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<InspectionLineDateInfo> getInspectionLineDateInfos() {
        return inspectionLineDateInfos;
    }
}
