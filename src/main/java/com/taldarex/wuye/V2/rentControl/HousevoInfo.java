package com.taldarex.wuye.V2.rentControl;

import java.util.List;

/**
 * One table row: key is the row title (the floor), value the houses on it.
 */
public class HousevoInfo {
    public String key;
    public List<HouseVoBean> value;
}
