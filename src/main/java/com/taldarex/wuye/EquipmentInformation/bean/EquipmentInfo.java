package com.taldarex.wuye.EquipmentInformation.bean;

import org.litepal.crud.DataSupport;

/**
 * A locally stored piece of equipment, found by its scanned code dpk.
 */
public class EquipmentInfo extends DataSupport {
    private String dpk;
    private String dname;
    private String tyname;

    public String getDname() {
        return dname;
    }

    public String getTyname() {
        return tyname;
    }
}
