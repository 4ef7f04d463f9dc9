package com.taldarex.wuye.V2.monitoring;

import java.util.List;

/**
 * The user's projects with cameras.
 */
public class VideoConfigOutBean {

    public List<VideoConfigBean> data;
}
