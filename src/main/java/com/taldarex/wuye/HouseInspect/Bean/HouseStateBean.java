package com.taldarex.wuye.HouseInspect.Bean;

/**
 * Inspection state of one house. HouseStateCode runs from "1" (unclaimed) to "7" (delivered);
 * Operator tells whether the logged-in user is the house's inspector.
 */
public class HouseStateBean {
    private String HouseStateCode;
    private String HouseStateName;
    private String OperatorName;
    private boolean Operator;
    private String HouseTypeImageUrl;

    public String getHouseStateCode() {
        return HouseStateCode;
    }

    public String getHouseStateName() {
        return HouseStateName;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public boolean isOperator() {
        return Operator;
    }

    public String getHouseTypeImageUrl() {
        return HouseTypeImageUrl;
    }
}
