/*
 * Gson target for ExperienceLibManager.requestList; data holds the returned experience items.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import java.util.List;

public class ExperienceLibBean {
    private List<ExpLibItem> data;

    public List<ExpLibItem> getData() {
        return data;
    }
}
