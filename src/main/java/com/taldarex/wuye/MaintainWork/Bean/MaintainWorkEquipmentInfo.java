package com.taldarex.wuye.MaintainWork.Bean;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A piece of equipment in a maintenance bill, stored on the phone; isRepair "2" means a repair
 * order was made for it.
 */
public class MaintainWorkEquipmentInfo extends DataSupport {

    private String isRepair;
    private List<NewWorkOrderBean> newWorkOrderBean;

    public void setIsRepair(String isRepair) {
        this.isRepair = isRepair;
    }

    public List<NewWorkOrderBean> getNewWorkOrderBean() {
        return newWorkOrderBean;
    }
}
