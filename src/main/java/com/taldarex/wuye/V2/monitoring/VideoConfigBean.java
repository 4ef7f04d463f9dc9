package com.taldarex.wuye.V2.monitoring;

import java.util.List;

/**
 * A project and its cameras.
 */
public class VideoConfigBean {

    public String project_name;
    public List<EquipInfo> equiinfo;
}
