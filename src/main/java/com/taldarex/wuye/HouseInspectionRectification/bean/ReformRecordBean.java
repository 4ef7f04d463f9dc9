/*
 * Holds one rectification record: bill and record identifiers, state, rectification and review
 * dates and texts, and two picture lists. HouseInspectionRectificationRecordAdapter reads State,
 * both dates, Completion, Checkresult and both picture lists; unlike ReformBillBean it isn't
 * Serializable.
 */
package com.taldarex.wuye.HouseInspectionRectification.bean;

import java.util.List;

public class ReformRecordBean {

    private String Pk_bill;
    /**
     * Must be non-null when bound, since the record adapter calls equals on it; only the two
     * reviewed values show the review block.
     */
    private String State;
    private String BillCode;
    /**
     * Kept as a string and shown as is; no date parsing happens here.
     */
    private String Completiondate;
    private String Checkdate;
    private String Completion;
    private String Pk_record;
    private String Pk_inspectionitem;
    /**
     * Review pictures; null or empty clears the nested picture grid rather than failing.
     */
    private List<ReformImgBean> Checkimg;
    /**
     * Rectification pictures, handled the same way as Checkimg.
     */
    private List<ReformImgBean> Completionimg;
    /**
     * Review outcome text, shown only when State is one of the reviewed values.
     */
    private String Checkresult;
    private String Content;

    public String getPk_inspectionitem() {
        return Pk_inspectionitem;
    }

    public void setPk_inspectionitem(String pk_inspectionitem) {
        Pk_inspectionitem = pk_inspectionitem;
    }

    public List<ReformImgBean> getCompletionimg() {
        return Completionimg;
    }

    public void setCompletionimg(List<ReformImgBean> completionimg) {
        Completionimg = completionimg;
    }

    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        Pk_bill = pk_bill;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getCompletiondate() {
        return Completiondate;
    }

    public void setCompletiondate(String completiondate) {
        Completiondate = completiondate;
    }

    public String getCheckdate() {
        return Checkdate;
    }

    public void setCheckdate(String checkdate) {
        Checkdate = checkdate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCompletion() {
        return Completion;
    }

    public void setCompletion(String completion) {
        Completion = completion;
    }

    public String getPk_record() {
        return Pk_record;
    }

    public void setPk_record(String pk_record) {
        Pk_record = pk_record;
    }

    public List<ReformImgBean> getCheckimg() {
        return Checkimg;
    }

    public void setCheckimg(List<ReformImgBean> checkimg) {
        Checkimg = checkimg;
    }

    public String getCheckresult() {
        return Checkresult;
    }

    public void setCheckresult(String checkresult) {
        Checkresult = checkresult;
    }

}
