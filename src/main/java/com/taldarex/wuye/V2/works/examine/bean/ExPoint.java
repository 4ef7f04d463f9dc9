/*
 * A LitePal-persisted inspection point of an exam order. It is also Serializable, so it can be
 * passed whole, and it keeps its parameters as a list of EpParameter rows. ExamineDownManager
 * stamps each point with the download type and saves it before its order.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 查验点；参数在 EpParameter 表
 */
public class ExPoint extends DataSupport implements Serializable {

    private long id;
    /**
     * Named to match the column LitePal uses to tie a point to its ExamOrderBean; it has a getter
     * but no setter here.
     */
    private long examorderbean_id;
    private String pk_point;
    private String pointname;
    private String pointstate;
    private String fromValue;
    private List<EpParameter> param;

    public long getId() {
        return id;
    }

    public long getExamorderbean_id() {
        return examorderbean_id;
    }

    public String getPk_point() {
        return pk_point;
    }

    public String getPointname() {
        return pointname;
    }

    public List<EpParameter> getParam() {
        return param;
    }

    public void setParam(List<EpParameter> param) {
        this.param = param;
    }

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    public String getPointstate() {
        return pointstate;
    }
}
