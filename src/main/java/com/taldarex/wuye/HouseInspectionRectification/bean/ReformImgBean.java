package com.taldarex.wuye.HouseInspectionRectification.bean;

import java.io.Serializable;

/**
 * One picture URL of a rectification bill or record. Serializable because ReformBillBean goes into
 * Intents with its pictures.
 */
public class ReformImgBean implements Serializable {
    private String Img;

    public String getImg() {
        return Img;
    }
}
