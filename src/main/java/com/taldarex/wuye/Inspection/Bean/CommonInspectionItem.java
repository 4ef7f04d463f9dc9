/*
 * Stores one inspection point of a route as a LitePal row. userid and pk_secuchkline tie it to a
 * user and a route, and CommonInspectionActivity queries by those two fields.
 * CheckProjectCommonUpdateActivity sets state to "1" together with result, note and check time.
 * The class is also Serializable, so a row can travel in an Intent.
 */
package com.taldarex.wuye.Inspection.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 路线上的一个巡检点（本地保存）。state：0 未巡检，1 已巡检；result：正常 / 异常。
 */
public class CommonInspectionItem extends DataSupport implements Serializable {

    /**
     * LitePal assigns this row id. CheckProjectCommonUpdateActivity uses it both to reload the row
     * and to update it.
     */
    private int id;
    private String userid;
    private String pk_secuchkline;
    private String pk_patrolpoint;
    private String position;
    private String state;
    private String result;
    private String note;
    private String checktime;

    public int getId() {
        return id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_secuchkline() {
        return pk_secuchkline;
    }

    public String getPosition() {
        return position;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }
}
