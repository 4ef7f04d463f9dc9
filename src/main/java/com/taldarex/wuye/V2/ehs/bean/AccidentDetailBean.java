/*
 * Full record of one accident: a DataBean with the header fields as strings plus four lists, for
 * injured or sick people, damaged property, safety measures and attachments grouped by kind.
 * Nothing in these classes sets a field, so every value comes from code outside them filling the
 * private fields, and any list left unfilled is null. The three detail lists match the three
 * AddAccident types 0, 1 and 2.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 事故事件详情
 */
public class AccidentDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pk_org;
        private String accidenttype;
        private String accident_date;
        private String accident_address;
        private String accident_pass;
        private String intervene;
        private String initial_conclusion;
        /**
         * Finish state as a string, the same field AccidentAdapter shows in the list.
         */
        private String is_finish;
        /**
         * Also present on AccidentItem; kept as a string, not a boolean.
         */
        private String show_button;
        private String reform_measure;
        private String reason_analysis;
        private String finish_date;
        private String dispose_opinion;
        /**
         * Matches AddAccident type 0 rows.
         */
        private List<DetailBruiseBean> detail_bruise;
        /**
         * Matches AddAccident type 1 rows.
         */
        private List<DetailTortsBean> detail_torts;
        /**
         * Matches AddAccident type 2 rows.
         */
        private List<MeasuresBean> measures;
        /**
         * One BilldocDetailBean per kind of attachment, each carrying its own file list.
         */
        private List<BilldocDetailBean> billdocDetail;

        public String getPk_org() {
            return pk_org;
        }

        public String getAccidenttype() {
            return accidenttype;
        }

        public String getAccident_date() {
            return accident_date;
        }

        public String getAccident_address() {
            return accident_address;
        }

        public String getAccident_pass() {
            return accident_pass;
        }

        public String getIntervene() {
            return intervene;
        }

        public String getInitial_conclusion() {
            return initial_conclusion;
        }

        public String getIs_finish() {
            return is_finish;
        }

        public String getShow_button() {
            return show_button;
        }

        public String getReform_measure() {
            return reform_measure;
        }

        public String getReason_analysis() {
            return reason_analysis;
        }

        public String getFinish_date() {
            return finish_date;
        }

        public String getDispose_opinion() {
            return dispose_opinion;
        }

        public List<DetailBruiseBean> getDetail_bruise() {
            return detail_bruise;
        }

        public List<DetailTortsBean> getDetail_torts() {
            return detail_torts;
        }

        public List<MeasuresBean> getMeasures() {
            return measures;
        }

        public List<BilldocDetailBean> getBilldocDetail() {
            return billdocDetail;
        }

        // 受伤或疾病人员
        public static class DetailBruiseBean {
            private String name;
            /**
             * Age and work age are strings, so no numeric check happens here.
             */
            private String age;
            private String sex;
            private String job;
            private String work_age;
            private String reason;

            public String getName() {
                return name;
            }

            public String getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }

            public String getJob() {
                return job;
            }

            public String getWork_age() {
                return work_age;
            }

            public String getReason() {
                return reason;
            }
        }

        // 损失的财产
        public static class DetailTortsBean {
            private String damaged_property;
            private String damaged_status;
            /**
             * Both costs are strings; any arithmetic needs parsing first, which this class does
             * not do.
             */
            private String predict_cost;
            private String practical_cost;
            private String damaged_materials;
            private String reason;

            public String getDamaged_property() {
                return damaged_property;
            }

            public String getDamaged_status() {
                return damaged_status;
            }

            public String getPredict_cost() {
                return predict_cost;
            }

            public String getPractical_cost() {
                return practical_cost;
            }

            public String getDamaged_materials() {
                return damaged_materials;
            }

            public String getReason() {
                return reason;
            }
        }

        // 安全措施
        public static class MeasuresBean {
            /**
             * The only field of a measure; AddAccidentAdapter shows the same text for type 2.
             */
            private String detail;

            public String getDetail() {
                return detail;
            }
        }
    }
}
