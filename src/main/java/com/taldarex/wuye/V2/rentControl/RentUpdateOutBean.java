package com.taldarex.wuye.V2.rentControl;

import java.util.List;

/**
 * The house states of the account, for the legend and the state wheel.
 */
public class RentUpdateOutBean {
    public List<RentUpdateBean> houseState;
}
