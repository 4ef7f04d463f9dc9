/*
 * One page of the accident list: the rows plus the nextPage marker.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 事故事件列表，nextPage 为空表示最后一页
 */
public class AccidentBean {

    private String nextPage;
    private List<AccidentItem> datas;

    public String getNextPage() {
        return nextPage;
    }

    public List<AccidentItem> getDatas() {
        return datas;
    }
}
