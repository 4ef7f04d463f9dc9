/*
 * Gson target for a client's contact list, which is read from data[0].linklist.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import java.util.List;

/**
 * 联系人列表 of a client: data[0].linklist.
 */
public class ContacterInfo {
    public List<DataBean> data;

    public static class DataBean {
        public List<ContacterDetailBean> linklist;
    }
}
