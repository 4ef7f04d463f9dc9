/*
 * Project choice for the enter/exit screens, parsed from ProjectResult; toString yields the
 * project name, so the object itself can be handed to a drop-down adapter.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.io.Serializable;

/**
 * 进出场项目
 */
public class ProjectInfoBean implements Serializable {

    private String pk_project;
    private String project_name;

    public String getPk_project() {
        return pk_project;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    // 下拉框显示名称
    @Override
    public String toString() {
        return project_name;
    }
}
