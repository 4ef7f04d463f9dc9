/*
 * One exam order that serves as both a Gson target for server JSON and a LitePal row, and is
 * Serializable so screens can pass it. ExamineDownManager fills userid and fromValue after
 * parsing. It then saves the points and their parameters first and the order last. It checks
 * userid, fromValue and pk_frequence together to skip orders already stored. Apart from the row id
 * and the point list, every field is kept as the raw string it arrives as; only state, userid and
 * fromValue have setters.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 查验单；本地由 LitePal 保存，点位在 ExPoint 表
 */
public class ExamOrderBean extends DataSupport implements Serializable {

    /**
     * LitePal's row id, assigned when the order is saved.
     */
    private long id;
    /**
     * The local owner, set from the logged-in user before saving; local lookups filter on it, so
     * orders of different users on one device stay apart.
     */
    private String userid;
    // 1 随机, 2 待查验, 3 补录
    private String fromValue;
    private String billstate;
    private String pk_examine;
    private String pk_item;
    private String itemname;
    /**
     * Together with userid and fromValue, this is the key ExamineDownManager checks to avoid
     * storing the same order twice.
     */
    private String pk_frequence;
    private String state;
    private String isnofrequence;
    private String startdateterm;
    private String enddateterm;
    private String planstartdate;
    private String planenddate;
    private String wyfrequency;
    private String wyfrequencyname;
    private String time;
    private String issupplement;
    private String supplementdate;
    private String wyperiod;
    private String wyperiod_unit;
    private String wytimes;
    /**
     * Saved as ExPoint rows linked to this order; it may be null when the JSON has no points,
     * which the saver allows.
     */
    private List<ExPoint> point;

    public long getId() {
        return id;
    }

    public String getFromValue() {
        return fromValue;
    }

    public String getPk_examine() {
        return pk_examine;
    }

    public String getPk_item() {
        return pk_item;
    }

    public String getItemname() {
        return itemname;
    }

    public String getPk_frequence() {
        return pk_frequence;
    }

    public String getState() {
        return state;
    }

    public String getIsnofrequence() {
        return isnofrequence;
    }

    public String getStartdateterm() {
        return startdateterm;
    }

    public String getEnddateterm() {
        return enddateterm;
    }

    public String getPlanstartdate() {
        return planstartdate;
    }

    public String getPlanenddate() {
        return planenddate;
    }

    public String getWyfrequency() {
        return wyfrequency;
    }

    public String getWyfrequencyname() {
        return wyfrequencyname;
    }

    public String getTime() {
        return time;
    }

    public String getIssupplement() {
        return issupplement;
    }

    public String getSupplementdate() {
        return supplementdate;
    }

    public String getWyperiod() {
        return wyperiod;
    }

    public String getWyperiod_unit() {
        return wyperiod_unit;
    }

    public String getWytimes() {
        return wytimes;
    }

    public List<ExPoint> getPoint() {
        return point;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    public String getBillstate() {
        return billstate;
    }
}
