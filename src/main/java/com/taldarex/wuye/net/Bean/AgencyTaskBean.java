package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * The to-do reply: one entry per category ("待办任务", "审批任务").
 */
public class AgencyTaskBean implements Serializable {
    public List<AgencyTaskInfo> Result;
}
