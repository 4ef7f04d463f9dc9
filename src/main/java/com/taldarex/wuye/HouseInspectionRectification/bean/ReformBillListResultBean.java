/*
 * Wraps one ReformBillListBean under Result with an integer stateCode; Result stays null and
 * stateCode 0 until their setters run.
 */
package com.taldarex.wuye.HouseInspectionRectification.bean;

public class ReformBillListResultBean {

    private ReformBillListBean Result;
    private int stateCode;

    public ReformBillListBean getResult() {
        return Result;
    }

    public void setResult(ReformBillListBean result) {
        Result = result;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

}
