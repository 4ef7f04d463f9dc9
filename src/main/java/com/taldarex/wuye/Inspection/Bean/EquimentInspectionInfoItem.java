/*
 * Holds an equipment patrol point. The same object can be a LitePal row in the local table and,
 * being Serializable, an Intent extra, as CheckProjectUpdateActivity receives it and forwards it
 * to the repair screen.
 */
package com.taldarex.wuye.Inspection.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A patrol point of an equipment inspection, stored on the phone.
 */
public class EquimentInspectionInfoItem extends DataSupport implements Serializable {

    private int id;
    private String pk_patrolpoint;
    private String position;
    private String pk_project;

    public int getId() {
        return id;
    }

    public String getPk_patrolpoint() {
        return pk_patrolpoint;
    }

    public String getPosition() {
        return position;
    }

    public String getPk_project() {
        return pk_project;
    }
}
