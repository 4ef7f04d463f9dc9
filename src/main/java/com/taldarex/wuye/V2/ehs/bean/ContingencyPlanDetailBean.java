/*
 * Detail of one contingency plan: its type name and a list of sections. Each half of a section has
 * a title string, a count and a list, and nothing here sets a field.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 应急预案详情：一组为预案小组（planGroup），一组为附件（billdoc）
 */
public class ContingencyPlanDetailBean {

    private String type_name;
    private List<DatasBean> datas;

    public String getType_name() {
        return type_name;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String planGroup;
        /**
         * Sent as its own value, not computed from groupData.size(), so this class does not keep
         * the two equal.
         */
        private int planGroupCount;
        private List<GroupDataBean> groupData;
        private String billdoc;
        /**
         * Likewise separate from billdocDetail.size().
         */
        private int billdocCount;
        private List<BilldocDetailBean> billdocDetail;

        public String getPlanGroup() {
            return planGroup;
        }

        public int getPlanGroupCount() {
            return planGroupCount;
        }

        public List<GroupDataBean> getGroupData() {
            return groupData;
        }

        public String getBilldoc() {
            return billdoc;
        }

        public int getBilldocCount() {
            return billdocCount;
        }

        public List<BilldocDetailBean> getBilldocDetail() {
            return billdocDetail;
        }

        /**
         * One member of a plan group: duty, name, phone and note.
         */
        public static class GroupDataBean {
            private String obligation;
            private String name;
            private String phone;
            private String memo;

            public String getObligation() {
                return obligation;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
