package com.taldarex.wuye.V2.environmental.bean;

import java.util.List;

/**
 * One page of sensors of one type.
 */
public class EnvironmentListOutInfo {

    public List<EnvironmentInfo> data;
}
