/*
 * Holds an access token with its lifetime in seconds and the time the object was created, and says
 * whether it must be fetched again.
 */
package com.taldarex.wuye.V2.sign.baiduface.model;

/**
 * 人脸服务的访问令牌
 */
public class AccessToken {

    private String accessToken;
    private int expiresIn;
    private String json;
    /**
     * Set when the object is created, so the lifetime counts from parsing and not from the
     * server's issue time.
     */
    private long createTime = System.currentTimeMillis();

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setJson(String json) {
        this.json = json;
    }

    // 过期或为空时需重新获取
    public boolean hasExpired() {
        // For example, an expiresIn of 2592000 seconds expires 2592000000 ms after creation; the
        // 1000L multiplies in long, so large values cannot overflow int.
        return accessToken == null || accessToken.isEmpty()
                || System.currentTimeMillis() - createTime >= expiresIn * 1000L;
    }
}
