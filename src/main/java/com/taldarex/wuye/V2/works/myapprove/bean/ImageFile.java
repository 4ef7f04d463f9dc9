/*
 * Holds one image path for an approval, readable only through its getter.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

/**
 * 审批附带的图片
 */
public class ImageFile {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
