/*
 * Response wrapper for requestProjects; projectDetail is null when the response omits it.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * 用户的进出场项目列表
 */
public class ProjectResult {

    private List<ProjectInfoBean> projectDetail;

    public List<ProjectInfoBean> getProjectDetail() {
        return projectDetail;
    }
}
