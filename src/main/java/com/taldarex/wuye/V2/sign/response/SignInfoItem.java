/*
 * One sign record as Gson fills it from the fields signtime, address and signtype; SignInActivity
 * reads signtype "1" as a sign-in and any other value as a sign-out.
 */
package com.taldarex.wuye.V2.sign.response;

/**
 * 一次签到记录
 */
public class SignInfoItem {
    private String signtime;
    private String address;
    private String signtype;

    public String getSigntime() {
        return signtime;
    }

    public String getAddress() {
        return address;
    }

    public String getSigntype() {
        return signtype;
    }
}
