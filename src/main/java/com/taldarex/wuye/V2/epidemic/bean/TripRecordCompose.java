package com.taldarex.wuye.V2.epidemic.bean;

/**
 * One trip of a person: the out time and the return time.
 */
public class TripRecordCompose {

    private String name;
    private String outTime;
    private String returnTime;

    public void setName(String name) {
        this.name = name;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }
}
