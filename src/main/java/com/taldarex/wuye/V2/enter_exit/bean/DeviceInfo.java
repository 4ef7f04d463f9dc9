/*
 * Mutable record for one asset line with plain getters and setters; nothing here checks the -1
 * "not filled in" marker, so callers must test for it before summing or displaying the counts.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

/**
 * 资产：名称（表计为编号），进场数量（表计为度数），退场数量，罚款金额。数量为 -1 表示未填写
 */
public class DeviceInfo {

    private String equipname;
    private int equipmentnum;
    private int outequipnum;
    /**
     * The fine amount is kept as text rather than a number, so it needs parsing before any
     * arithmetic.
     */
    private String paymoney;

    public String getEquipname() {
        return equipname;
    }

    public void setEquipname(String equipname) {
        this.equipname = equipname;
    }

    public int getEquipmentnum() {
        return equipmentnum;
    }

    public void setEquipmentnum(int equipmentnum) {
        this.equipmentnum = equipmentnum;
    }

    public int getOutequipnum() {
        return outequipnum;
    }

    public void setOutequipnum(int outequipnum) {
        this.outequipnum = outequipnum;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }
}
