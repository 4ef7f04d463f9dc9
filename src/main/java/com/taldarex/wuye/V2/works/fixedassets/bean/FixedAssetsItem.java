/*
 * One fixed asset stored as a LitePal row through DataSupport. Its fields map to table columns,
 * and Serializable lets it travel in Intent extras. Apart from setUserid, the class offers only
 * getters. FixedAssetsAdapter reads the name, code, category and usestate, and matches selections
 * by pk_fixedasset.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 固定资产；同步后由 LitePal 按 userid 保存
 */
public class FixedAssetsItem extends DataSupport implements Serializable {

    /**
     * No getter exists; setUserid is the only accessor for this field.
     */
    private String userid;
    /**
     * The key that FixedAssetsAdapter.indexOf compares to match selected assets.
     */
    private String pk_fixedasset;
    private String code;
    private String fixedasset_name;
    private String category_name;
    private String brand;
    private String modelNo;
    /**
     * The price and dates are kept as strings, exactly as received.
     */
    private String purchasePrice;
    private String purchaseDate;
    private String openingDate;
    /**
     * Has no getter, unlike org.
     */
    private String pk_org;
    private String org;
    private String leaveplace;
    // 领用人，空为未领用
    private String pk_psn;
    private String borrowDate;
    private String maintenance;
    // 所在房产，筛选用
    private String pk_project;
    /**
     * These location keys have no getters.
     */
    private String pk_build;
    private String pk_floor;
    private String pk_house;
    private String floor_house;
    // 在用 / 闲置 / 已报废
    private String usestate;
    private String memo;
    // 对应 FixedCheckDetailsImgBean.imagePk
    private String imagePk;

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

    public String getBrand() {
        return brand;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public String getOrg() {
        return org;
    }

    public String getLeaveplace() {
        return leaveplace;
    }

    public String getPk_psn() {
        return pk_psn;
    }

    public String getBorrowDate() {
        return borrowDate;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public String getFloor_house() {
        return floor_house;
    }

    public String getUsestate() {
        return usestate;
    }

    public String getMemo() {
        return memo;
    }

    public String getImagePk() {
        return imagePk;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
