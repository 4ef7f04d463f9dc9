/*
 * Response for the contingency plan screen: the projects to choose from, drawn by
 * MyProjectAdapter, and the plans, drawn by ContingencyPlanAdapter.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 应急预案列表：可选项目和预案
 */
public class ContingencyPlanBean {

    private List<ProjectDetailBean> projectDetail;
    private List<DetailsBean> details;

    public List<ProjectDetailBean> getProjectDetail() {
        return projectDetail;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class ProjectDetailBean {
        /**
         * Key of the project; MyProjectAdapter shows only project_name.
         */
        private String pk_project;
        private String project_name;

        public String getPk_project() {
            return pk_project;
        }

        public String getProject_name() {
            return project_name;
        }
    }

    /**
     * Serializable, unlike ProjectDetailBean, so a plan can be put in an Intent or Bundle.
     */
    public static class DetailsBean implements Serializable {
        private String pk_contingencyplan;
        private String plan_name;
        private String type_name;

        public String getPk_contingencyplan() {
            return pk_contingencyplan;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
