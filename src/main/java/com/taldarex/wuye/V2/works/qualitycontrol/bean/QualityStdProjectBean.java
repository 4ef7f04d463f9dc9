/*
 * Local LitePal row linking a standard to a project it applies to, with the project's name and
 * coordinates.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import org.litepal.crud.DataSupport;

/**
 * 质量标准适用的项目（随标准同步，存在手机上）
 */
public class QualityStdProjectBean extends DataSupport {
    /**
     * Only userid and pk_std have setters; the project key, name and coordinates are not assigned
     * anywhere in this class.
     */
    private String userid;
    private String pk_std;
    private String pk_project;
    private String projectName;
    private double coordinate_x;
    private double coordinate_y;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPk_std(String pk_std) {
        this.pk_std = pk_std;
    }

    public String getPk_project() {
        return pk_project;
    }

    public String getProjectName() {
        return projectName;
    }

    public double getCoordinate_x() {
        return coordinate_x;
    }

    public double getCoordinate_y() {
        return coordinate_y;
    }
}
