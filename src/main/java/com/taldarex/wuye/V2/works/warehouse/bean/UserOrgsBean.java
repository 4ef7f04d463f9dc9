package com.taldarex.wuye.V2.works.warehouse.bean;

import java.util.List;

/**
 * The /bd/userOrgs reply: the organisation tree roots in Result.
 */
public class UserOrgsBean {

    public String ErrorMsg;
    public List<UserOrgsItem> Result;
}
