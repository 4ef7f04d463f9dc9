package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import org.litepal.crud.DataSupport;

/**
 * A maintenance bill pk withdrawn at the last sync (LitePal), kept per mode.
 */
public class MaintainDpkBean extends DataSupport {

    private String pk;
    private boolean equipmentMaintenance;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setEquipmentMaintenance(boolean equipmentMaintenance) {
        this.equipmentMaintenance = equipmentMaintenance;
    }
}
