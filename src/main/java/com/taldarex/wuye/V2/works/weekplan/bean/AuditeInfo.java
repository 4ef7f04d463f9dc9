/*
 * Serializable so that a MyplanBean holding a list of these can be serialized whole.
 */
package com.taldarex.wuye.V2.works.weekplan.bean;

import java.io.Serializable;

/**
 * 计划的一位审核人
 */
public class AuditeInfo implements Serializable {
    public String name;
    //待审核 / 已通过 / 已驳回
    public String auditstate;
    public String auditopinion;
    public String audittime;
}
