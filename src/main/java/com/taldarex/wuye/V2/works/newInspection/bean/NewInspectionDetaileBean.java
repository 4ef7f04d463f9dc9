/*
 * Gson builds these from the sync response, and LitePal then stores them. Most fields are server
 * values held as strings. Only endTime, ischeck, missmemo and inspectiontype have setters for
 * local changes.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One inspection task bill synced to the phone (LitePal). detile1 holds its points; userid and
 * inspectiontype scope the rows, endTime marks a finished bill, bitmapSize is the size of its photos.
 */
public class NewInspectionDetaileBean extends DataSupport implements Serializable {

    /**
     * Filled by LitePal on save; it is 0 on an object Gson has just built, and points refer to it
     * through their newinspectiondetailebean_id column.
     */
    private int id;
    private String pk_taskbill;
    private String pk_project;
    private String taskbilll_name;
    private String std_job_name;
    private String type;
    private String billstatus;
    private String isorder;
    /**
     * Kept as a string although it holds a count.
     */
    private String sumcount;
    private String planstarttime;
    private String planendtime;
    private String earlystarttime;
    private String lateuploadtime;
    private String endTime;  // 本地完成时间
    private String ischeck;
    private String missmemo;
    /**
     * Has no setter here, so it holds whatever Gson or LitePal loaded, and 0 when absent.
     */
    private long bitmapSize;
    private List<NewInspectionDetaileInfo> detile1;  // 巡检点
    /**
     * The initializer runs in the no-argument constructor, which Gson also uses, so each parsed
     * bill takes the logged-in user's id unless the JSON sets userid.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * The sync stamps this from its own inspectionType argument before saving, so rows can be
     * filtered by type together with userid.
     */
    private String inspectiontype;

    public int getId() {
        return id;
    }

    public String getPk_taskbill() {
        return pk_taskbill;
    }

    public String getPk_project() {
        return pk_project;
    }

    public String getTaskbilll_name() {
        return taskbilll_name;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public String getType() {
        return type;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public String getIsorder() {
        return isorder;
    }

    public String getSumcount() {
        return sumcount;
    }

    public String getPlanstarttime() {
        return planstarttime;
    }

    public String getPlanendtime() {
        return planendtime;
    }

    public String getEarlystarttime() {
        return earlystarttime;
    }

    public String getLateuploadtime() {
        return lateuploadtime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getMissmemo() {
        return missmemo;
    }

    public void setMissmemo(String missmemo) {
        this.missmemo = missmemo;
    }

    public long getBitmapSize() {
        return bitmapSize;
    }

    public List<NewInspectionDetaileInfo> getDetile1() {
        return detile1;
    }

    public void setInspectiontype(String inspectiontype) {
        this.inspectiontype = inspectiontype;
    }

    public String getInspectiontype() {
        return inspectiontype;
    }
}
