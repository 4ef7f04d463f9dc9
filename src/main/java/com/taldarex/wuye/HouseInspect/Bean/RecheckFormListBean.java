/*
 * Serializable holder of public fields: project, house and type names, a begin date and a bill
 * list, all null until assigned.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.List;

public class RecheckFormListBean implements Serializable {
    public String project_name;
    public String house_name;
    public String houseTypeName;
    public List<RecheckFormBean> Bills;
    public String begindate;
}
