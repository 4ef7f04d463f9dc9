package com.taldarex.wuye.V2.message.bean;

import java.util.List;

/**
 * One page of notices.
 */
public class MessageN9OutBean {
    public List<MessageN9Bean> datas;
}
