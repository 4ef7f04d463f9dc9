/*
 * Holds the logged-in user's profile as a LitePal row, since it extends DataSupport. Most fields
 * have both getters and setters. userid, workstation and token have no setters in this class, and
 * registered has no getter.
 */
package com.taldarex.wuye.V2.login.bean;

import org.litepal.crud.DataSupport;

/**
 * The logged-in user, as checkUserAndroid answers it; username and password are the ones typed.
 */
public class UserInfoItem extends DataSupport {

    private String userid;
    private String username;
    private String password;
    private String name;
    private String sex;
    private String mobile;
    private String workstation;
    private String imag;
    private String token;
    /**
     * cycleTime and registered are ints, so they are 0 until a value is set or loaded.
     */
    private int cycleTime;
    private int registered;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWorkstation() {
        return workstation;
    }

    public String getImag() {
        return imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the primitive value, so an unset cycleTime reads as 0, not null.
     */
    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    /**
     * Write-only here: nothing in this class reads registered back.
     */
    public void setRegistered(int registered) {
        this.registered = registered;
    }
}
