package com.taldarex.wuye.renovation.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The downloaded renovation rectification orders under the "records" key.
 */
public class RenovationRecordsBean {

    @SerializedName("records")
    private List<RenovationRecordsItem> records;

    public List<RenovationRecordsItem> getRecords() {
        return records;
    }
}
