/*
 * LitePal row pairing one organisation string with a user id; it is not Serializable and has no
 * Gson annotations.
 */
package com.taldarex.wuye.net.Bean;

import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

public class UserOrgsStrBean extends DataSupport{

    private String userOrgStr;
    /**
     * Defaults to the app's current user at creation; setUserid can replace it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public String getUserOrgStr() {
        return userOrgStr;
    }

    public void setUserOrgStr(String userOrgStr) {
        this.userOrgStr = userOrgStr;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
