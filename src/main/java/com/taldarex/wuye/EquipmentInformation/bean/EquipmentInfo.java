package com.taldarex.wuye.EquipmentInformation.bean;

import org.litepal.crud.DataSupport;

/**
 * A locally stored piece of equipment, found by its scanned code dpk.
 */
public class EquipmentInfo extends DataSupport {
    private String dpk;
    private String dname;
    private String tyname;

    public EquipmentInfo(String dpk, String dname, String tyname) {
        this.dpk = dpk;
        this.dname = dname;
        this.tyname = tyname;
    }

    public EquipmentInfo() {
    }

    public String getDname() {
        return dname;
    }

    public String getTyname() {
        return tyname;
    }
}
