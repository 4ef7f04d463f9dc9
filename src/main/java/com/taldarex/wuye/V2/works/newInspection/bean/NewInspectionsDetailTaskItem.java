/*
 * Has no id field and no setters; Gson fills it from a check item's taskitem list, and the sync
 * saves it last, after its check item.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One option of a check item (LitePal).
 */
public class NewInspectionsDetailTaskItem extends DataSupport implements Serializable {

    private String pk_stdjobtaskitem;
    private String name;
    private String isunusual;
    /**
     * Takes the logged-in user at construction.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public String getPk_stdjobtaskitem() {
        return pk_stdjobtaskitem;
    }

    public String getName() {
        return name;
    }

    public String getIsunusual() {
        return isunusual;
    }
}
