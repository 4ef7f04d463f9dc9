package com.taldarex.wuye.V2.works.newmaintainwork.bean;

/**
 * A person working on a maintenance bill.
 */
public class MaintainPeople {

    private String name;
    private String mobile;
    private String type;  // 执行人 / 增援人员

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
