package com.taldarex.wuye.net.Bean;

import java.util.List;

/**
 * A work-order list reply: how many orders there are and the orders themselves.
 */
public class WorkOrdersListInfo {
    public String billcount;
    public List<WorkOrdersInfoItem> details;
}
