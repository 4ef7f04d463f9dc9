/*
 * Project list that ContingencyPlanManager.getEhsProjects parses from the response and passes to
 * its observers.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * EHS 项目列表
 */
public class EhsProjectBean {

    private List<EhsProject> projectDetail;

    public List<EhsProject> getProjectDetail() {
        return projectDetail;
    }
}
