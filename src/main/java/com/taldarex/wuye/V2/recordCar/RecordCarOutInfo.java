package com.taldarex.wuye.V2.recordCar;

import java.util.List;

/**
 * One page of vehicle records.
 */
public class RecordCarOutInfo {

    public List<RecordCar> data;
}
