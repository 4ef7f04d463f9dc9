package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import org.litepal.crud.DataSupport;

/**
 * Time of the server's house data, kept per user to tell whether the local copy is current.
 */
public class HouseSyncTime extends DataSupport {
    private long id;
    private String userId;
    private String syncTime;

    public long getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }
}
