package com.taldarex.wuye.V2.message.bean;

/**
 * One notice: what it says, when it was sent, whether it was read, and the bill it is about.
 */
public class MessageN9Bean {
    public String pk_noticerecord;
    public String title;
    public String content;
    public String sendtime;
    public boolean isread;
    public String pk_bill;
    public String entityid;
    public boolean isSelect;
}
