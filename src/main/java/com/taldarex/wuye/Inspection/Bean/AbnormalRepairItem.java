/*
 * A read-only record of position, content, time and state. AbnormalRepairListAdapter shows the
 * first three and adds the state only for repair rows.
 */
package com.taldarex.wuye.Inspection.Bean;

/**
 * 一条异常记录或报修记录。
 */
public class AbnormalRepairItem {

    private String position;
    private String content;
    private String time;
    private String state;

    public String getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }
}
