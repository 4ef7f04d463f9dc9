package com.taldarex.wuye.HouseInspect.Bean;

import java.util.List;

/**
 * One page of floors.
 */
public class FloorInfo {
    public List<FloorBean> Datas;
}
