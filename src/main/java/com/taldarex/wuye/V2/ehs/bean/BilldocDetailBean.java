/*
 * Groups attachments of one kind under a billdocType label, used in both accident and contingency
 * plan details, with the files themselves in the detail list.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 一类附件：billdocType 为 文档/视频/图片
 */
public class BilldocDetailBean {

    private String billdocType;
    private List<AccessoryFileShowBean> detail;

    public String getBilldocType() {
        return billdocType;
    }

    public void setBilldocType(String billdocType) {
        this.billdocType = billdocType;
    }

    public List<AccessoryFileShowBean> getDetail() {
        return detail;
    }

    public void setDetail(List<AccessoryFileShowBean> detail) {
        this.detail = detail;
    }
}
