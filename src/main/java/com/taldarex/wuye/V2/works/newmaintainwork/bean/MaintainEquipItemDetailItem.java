/*
 * Holds one task item under an inspection project: its name, abnormal flag and key, stored by
 * LitePal and Serializable like its parents. It has no id or foreign-key field. userid is fixed at
 * construction to the current user with no accessor, so methods can change only the three strings
 * and equipmentMaintenance.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MaintainEquipItemDetailItem extends DataSupport implements Serializable {

    private String isunusual;
    private String name;
    private String pk_stdjobtaskitem;
    private String userid = App.getMyApplication().getUserId_2();

    private boolean equipmentMaintenance;

    public String getPk_stdjobtaskitem() {
        return pk_stdjobtaskitem;
    }

    public void setPk_stdjobtaskitem(String pk_stdjobtaskitem) {
        this.pk_stdjobtaskitem = pk_stdjobtaskitem;
    }

    public String getIsunusual() {
        return isunusual;
    }

    public void setIsunusual(String isunusual) {
        this.isunusual = isunusual;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEquipmentMaintenance() {
        return equipmentMaintenance;
    }

    public void setEquipmentMaintenance(boolean equipmentMaintenance) {
        this.equipmentMaintenance = equipmentMaintenance;
    }
}
