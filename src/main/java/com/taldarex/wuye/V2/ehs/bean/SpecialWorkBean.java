/*
 * One page of the special work list: the items, plus the nextPage value that decides whether
 * another page is requested.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 特种作业列表，nextPage 为空表示最后一页
 */
public class SpecialWorkBean {

    private String nextPage;
    private List<SpecialWorkItem> datas;

    public String getNextPage() {
        return nextPage;
    }

    public List<SpecialWorkItem> getDatas() {
        return datas;
    }
}
