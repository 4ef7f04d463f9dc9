/*
 * One asset within a stocktake, stored by LitePal, holding both the asset data and the local check
 * result. Setters cover only userid, pk_stocktake and the result fields (isPass, falseReason,
 * endTime, isSubmit, isFinish). The identity and display fields have only getters.
 * FixedCheckDetailAdapter builds each row's state text from isPass, isstocktake and pk_receiver.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 盘点单中的一项资产及本地盘点结果
 */
public class FixedCheckDetailsBean extends DataSupport implements Serializable {

    /**
     * The LitePal row id, exposed through getId.
     */
    private long id;
    private String userid;
    /**
     * Set through setPk_stocktake and linked to FixedCheckData.pk_stocktake by the shared name; it
     * has no getter.
     */
    private String pk_stocktake;
    private String pk_fixedasset;
    private String code;
    private String fixedasset_name;
    private String category_name;
    // 领取人，空为未领取
    private String pk_receiver;
    // 已盘点 / 未盘点
    private String isstocktake;
    // 2 通过, 1 不通过
    private String isPass;
    private String falseReason;
    /**
     * Can be set but has no getter.
     */
    private String endTime;
    private String isSubmit;
    // 2 已盘点
    private String isFinish;

    public long getId() {
        return id;
    }

    public String getPk_fixedasset() {
        return pk_fixedasset;
    }

    public String getCode() {
        return code;
    }

    public String getFixedasset_name() {
        return fixedasset_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getIsstocktake() {
        return isstocktake;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getFalseReason() {
        return falseReason;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public String getPk_receiver() {
        return pk_receiver;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPk_stocktake(String pk_stocktake) {
        this.pk_stocktake = pk_stocktake;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public void setFalseReason(String falseReason) {
        this.falseReason = falseReason;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }
}
