package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * One to-do category: its name in order and its items.
 */
public class AgencyTaskInfo implements Serializable {
    public String order;
    public List<AgencyTaskItem> list;
}
