/*
 * Wraps the list of push recipients. Only the list entries are Serializable, so a single DataBean
 * can go into an Intent or Bundle while the wrapper cannot.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息推送人
 */
public class NotificationPersonBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry has setters as well as getters, so name, pk_staff and the delete flag can be
     * changed after the list is parsed.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String pk_staff;
        // 是否可以删除
        private boolean delete;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPk_staff() {
            return pk_staff;
        }

        public void setPk_staff(String pk_staff) {
            this.pk_staff = pk_staff;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }
    }
}
