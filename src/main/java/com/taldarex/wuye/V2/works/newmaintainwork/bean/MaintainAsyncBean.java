package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.util.List;

/**
 * Result of a maintenance sync: the bills (with their equipment tree) and the pks of bills the
 * server withdrew.
 */
public class MaintainAsyncBean {

    public List<String> dpks;
    public List<MaintainWorkDetail> datas;
}
