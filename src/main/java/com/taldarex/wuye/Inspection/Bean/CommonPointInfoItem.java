/*
 * A serializable holder of a patrol point key, its position name and its project key; the class
 * declares no setters.
 */
package com.taldarex.wuye.Inspection.Bean;

import java.io.Serializable;

/**
 * A patrol point of a common inspection.
 */
public class CommonPointInfoItem implements Serializable {

    private String pk_patrolpoint;
    private String position;
    private String pk_project;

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
