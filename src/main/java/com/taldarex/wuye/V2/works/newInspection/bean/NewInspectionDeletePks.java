package com.taldarex.wuye.V2.works.newInspection.bean;

import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

/**
 * A task bill pk the server withdrew at the last sync (LitePal); its local rows get deleted.
 */
public class NewInspectionDeletePks extends DataSupport {

    private int id;
    private String pk;
    private String userid = App.getMyApplication().getUserId_2();

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
