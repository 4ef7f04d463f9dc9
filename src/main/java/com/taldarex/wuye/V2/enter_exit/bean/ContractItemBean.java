/*
 * One contract with its code, client, entry date, area and signer, exposed through getters only.
 * Because it is Serializable, the whole contract can go into an Intent or Bundle. area is a
 * primitive double, so it reads 0.0 when never set.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.io.Serializable;

/**
 * 合同
 */
public class ContractItemBean implements Serializable {

    private String pk_contract;
    private String contractcode;
    private String clientname;
    private String clientcode;
    private String indate;
    private double area;
    // 合同签署人
    private String hetongqianshuren;

    public String getPk_contract() {
        return pk_contract;
    }

    public String getContractcode() {
        return contractcode;
    }

    public String getClientname() {
        return clientname;
    }

    public String getClientcode() {
        return clientcode;
    }

    public String getIndate() {
        return indate;
    }

    public double getArea() {
        return area;
    }

    public String getHetongqianshuren() {
        return hetongqianshuren;
    }
}
