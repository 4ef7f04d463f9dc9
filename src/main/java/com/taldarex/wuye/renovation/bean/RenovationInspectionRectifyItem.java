package com.taldarex.wuye.renovation.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A rectify order raised during a renovation patrol: deadline, memo and photos (names and paths
 * joined by commas), linked to its inspection item.
 */
public class RenovationInspectionRectifyItem extends DataSupport implements Serializable {
    private int renovationinspectionitem_id;
    private String time;
    private String memo;
    private String photo_name;
    private String photo_path;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public void setRenovationinspectionitem_id(int renovationinspectionitem_id) {
        this.renovationinspectionitem_id = renovationinspectionitem_id;
    }
}
