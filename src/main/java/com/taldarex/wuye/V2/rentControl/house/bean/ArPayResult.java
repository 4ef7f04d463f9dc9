package com.taldarex.wuye.V2.rentControl.house.bean;

/**
 * Reply of the bank's pay page: SUCCESS "true" with a next PAYURL or the final QRURL.
 */
public class ArPayResult {
    private String SUCCESS;
    private String PAYURL;
    private String QRURL;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public String getPAYURL() {
        return PAYURL;
    }

    public String getQRURL() {
        return QRURL;
    }
}
