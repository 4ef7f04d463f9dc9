/*
 * Holds four string values: a bill key, after-pictures, situation text and result. Its plain
 * getters and setters store whatever they are given, null included.
 */
package com.taldarex.wuye.HouseInspect.Bean;

public class HouseCheckSubmitContent {
    private String Pk_bill;
    private String AfterImgs;
    private String Situation;
    private String Result;

    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        this.Pk_bill = pk_bill;
    }

    public String getAfterImgs() {
        return AfterImgs;
    }

    public void setAfterImgs(String afterImgs) {
        this.AfterImgs = afterImgs;
    }

    public String getSituation() {
        return Situation;
    }

    public void setSituation(String situation) {
        this.Situation = situation;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        this.Result = result;
    }
}
