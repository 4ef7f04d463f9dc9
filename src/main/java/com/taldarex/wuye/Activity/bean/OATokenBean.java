/*
 * Holds the single-sign-on token that OperaMainActivity reads and then sends to checkToken.
 */
package com.taldarex.wuye.Activity.bean;

/**
 * OA 单点登录的 token
 */
public class OATokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
