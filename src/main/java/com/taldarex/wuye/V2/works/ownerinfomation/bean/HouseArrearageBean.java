package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import java.util.List;

/**
 * 欠费: the unpaid bills of a house and the unpaid total per project.
 */
public class HouseArrearageBean {
    public List<ArrearageBillList> arrearageBillList;
    public List<SumBean> SumList;

    public static class SumBean {
        public String Projectname;
        public String UncollectedAmount;
    }
}
