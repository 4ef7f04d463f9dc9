/*
 * Pairs a responsibility key with its name; the list adapter shows only the name. Serializable
 * lets a whole instance be put in an Intent or Bundle.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

/**
 * 责任分类bean
 */

public class ResponsibilityCategoryBean implements Serializable {

    private String pk_responsibility;
    private String responsibility_name;

    public String getPk_responsibility() {
        return pk_responsibility;
    }

    public void setPk_responsibility(String pk_responsibility) {
        this.pk_responsibility = pk_responsibility;
    }

    public String getResponsibility_name() {
        return responsibility_name;
    }

    public void setResponsibility_name(String responsibility_name) {
        this.responsibility_name = responsibility_name;
    }
}
