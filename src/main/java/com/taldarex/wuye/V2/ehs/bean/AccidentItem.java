/*
 * One row of the accident list page: the fields AccidentAdapter shows plus the event key and
 * show_button.
 */
package com.taldarex.wuye.V2.ehs.bean;

/**
 * 事故事件列表项
 */
public class AccidentItem {

    /**
     * Key of the event; AccidentAdapter does not draw it.
     */
    private String pk_accidentevent;
    private String accidenttype;
    private String accident_date;
    private String accident_address;
    private String is_finish;
    private String show_button;

    public String getPk_accidentevent() {
        return pk_accidentevent;
    }

    public String getAccidenttype() {
        return accidenttype;
    }

    public String getAccident_date() {
        return accident_date;
    }

    public String getAccident_address() {
        return accident_address;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public String getShow_button() {
        return show_button;
    }
}
