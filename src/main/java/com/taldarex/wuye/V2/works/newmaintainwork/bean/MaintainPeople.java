/*
 * One person on a maintenance bill. It is Serializable so a list of them can travel in an Intent
 * extra, and userid is what selection joins into comma-separated ids.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;

/**
 * A person working on a maintenance bill.
 */
public class MaintainPeople implements Serializable {

    private String userid;

    private String name;
    private String mobile;
    private String type;  // 执行人 / 增援人员

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }
}
