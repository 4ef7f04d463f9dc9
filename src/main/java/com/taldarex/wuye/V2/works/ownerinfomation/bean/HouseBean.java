/*
 * Describes one project and its list of HouseBuildingBean entries, which in turn hold
 * HouseFloorBean lists. Objects are filled by Gson and, through LitePal's DataSupport, stored as
 * database rows. toString gives the project name for display.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 项目信息
 */
public class HouseBean extends DataSupport implements Serializable {
    /**
     * LitePal assigns this row id on save; it is zero before the first save.
     */
    private int id;
    /**
     * Read from the application at every construction, including when Gson builds the object
     * through the no-arg constructor, so App must already be set up. A userid key in the JSON then
     * overwrites it.
     */
    private String userid = App.getMyApplication().getUserId_2();
    @SerializedName("project")
    private List<HouseBuildingBean> project = new ArrayList<>();
    @SerializedName("pname")
    private String pname;
    @SerializedName("pk_project")
    private String pk_project;
    private String project_english_name;
    private String project_other_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<HouseBuildingBean> getProject() {
        return project;
    }

    public void setProject(List<HouseBuildingBean> project) {
        this.project = project;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    @Override
    public String toString() {
        // A null or empty pname falls back to the superclass text instead of a blank label.
        if (!TextUtils.isEmpty(pname)) {
            return pname;
        }
        return super.toString();
    }

    public String getProject_english_name() {
        return project_english_name;
    }

    public void setProject_english_name(String project_english_name) {
        this.project_english_name = project_english_name;
    }

    public String getProject_other_name() {
        return project_other_name;
    }

    public void setProject_other_name(String project_other_name) {
        this.project_other_name = project_other_name;
    }
}
