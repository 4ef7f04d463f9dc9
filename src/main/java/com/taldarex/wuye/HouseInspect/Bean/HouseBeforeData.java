package com.taldarex.wuye.HouseInspect.Bean;

/**
 * Data needed before a house is delivered: the key of its inspection bill.
 */
public class HouseBeforeData {
    private String PkInspectionBill;

    public String getPkInspectionBill() {
        return PkInspectionBill;
    }
}
