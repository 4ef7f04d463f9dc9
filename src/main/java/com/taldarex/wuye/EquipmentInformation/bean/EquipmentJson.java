package com.taldarex.wuye.EquipmentInformation.bean;

import org.litepal.crud.DataSupport;

/**
 * The cached equipment download: the user it belongs to and the org list as JSON text.
 */
public class EquipmentJson extends DataSupport {
    private String userid;
    private String result;

    public EquipmentJson() {
    }

    public EquipmentJson(String userid, String result) {
        this.userid = userid;
        this.result = result;
    }

    public String getUserid() {
        return userid;
    }

    public String getResult() {
        return result;
    }
}
