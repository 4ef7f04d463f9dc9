/*
 * Holds the accident type list that ContingencyPlanManager.queryprojectinfo parses from the
 * response result.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 事故事件类型列表
 */
public class ContingencyTypeResultBean implements Serializable {

    private List<ContingencyTypeBean> typeDetail;

    public List<ContingencyTypeBean> getTypeDetail() {
        return typeDetail;
    }
}
