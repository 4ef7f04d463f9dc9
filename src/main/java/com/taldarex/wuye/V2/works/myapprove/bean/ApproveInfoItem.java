/*
 * Approval detail holding the reason, time, bill type, attached images and the bill it belongs to.
 * It is read-only through getters, and any field left unfilled returns null.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

import java.util.List;

/**
 * 审批详情
 */
public class ApproveInfoItem {

    private String reason;
    private String addtime;
    private String billtype;
    private List<ImageFile> imgFile;
    private AuxiliaryItem auxiliaryItem;

    public String getReason() {
        return reason;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getBilltype() {
        return billtype;
    }

    public List<ImageFile> getImgFile() {
        return imgFile;
    }

    public AuxiliaryItem getAuxiliaryItem() {
        return auxiliaryItem;
    }
}
