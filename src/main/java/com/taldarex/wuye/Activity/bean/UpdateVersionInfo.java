package com.taldarex.wuye.Activity.bean;

/**
 * The latest published app version: its number, whether the update is forced ("Y"), and where
 * the apk is.
 */
public class UpdateVersionInfo {
    public String versioncode;
    public String isUpgrade;
    public String url;
}
