/*
 * Wraps a list of responsibility categories; details stays null until set, since no default list
 * is created.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.util.List;

public class ResponsibilityCategoryResultBean {
    private List<ResponsibilityCategoryBean> details;

    public List<ResponsibilityCategoryBean> getDetails() {
        return details;
    }

    public void setDetails(List<ResponsibilityCategoryBean> details) {
        this.details = details;
    }
}
