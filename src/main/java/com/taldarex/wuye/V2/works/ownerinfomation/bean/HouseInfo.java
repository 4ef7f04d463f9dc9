package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import java.util.List;

/**
 * 房产信息: the projects of the user with their buildings, floors and houses. result is "success"
 * from the full download.
 */
public class HouseInfo {
    private String result;
    private List<HouseBean> address;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<HouseBean> getAddress() {
        return address;
    }

    public void setAddress(List<HouseBean> address) {
        this.address = address;
    }
}
