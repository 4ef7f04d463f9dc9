package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rectification bills of one problem type.
 */
public class RecheckFormBean implements Serializable {
    public String typeName;
    public List<RecheckFormListItemInfo> detail;
}
