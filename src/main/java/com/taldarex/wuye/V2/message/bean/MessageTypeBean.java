package com.taldarex.wuye.V2.message.bean;

/**
 * One notice type: its key, its name and how many of its notices are unread.
 */
public class MessageTypeBean {
    public String pk_set;
    public String name;
    public int count;
}
