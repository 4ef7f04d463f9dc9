package com.taldarex.wuye.V2.works.warehouse.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;

/**
 * Parses a /bd/userOrgs reply (fresh or stored); userOrgsBean stays null when it can't be read.
 */
public class UserOrgsResponse {

    public UserOrgsBean userOrgsBean;

    public UserOrgsResponse(String data) {
        try {
            userOrgsBean = GsonUtils.getGsson().fromJson(data, UserOrgsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
