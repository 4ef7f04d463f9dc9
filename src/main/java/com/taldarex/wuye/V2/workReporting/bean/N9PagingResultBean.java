package com.taldarex.wuye.V2.workReporting.bean;

import java.util.List;

/**
 * One page of a paged query; datas holds the rows.
 */
public class N9PagingResultBean<T> {

    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
