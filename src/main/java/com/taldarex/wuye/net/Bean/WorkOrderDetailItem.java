/*
 * Serves both as the parsed detail of one work order and as its LitePal row. Each offline step
 * keeps its data and a boolean pending flag. The flag shares a method stem with the step's data:
 * it is read through an is-method and set through a boolean overload of the data setter. Photo
 * lists live in one comma-separated string that the private split and join turn into and out of
 * lists, so the list getters build a fresh copy on each call. Ratings start at 0 and flags at
 * false until something sets them, both for a new object and for one parsed from a reply without
 * those keys.
 */
package com.taldarex.wuye.net.Bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A work order's detail as the server sends it, and its local copy (LitePal, by pk_bill and
 * userid) that keeps the steps done offline until they are submitted: for each step the data and
 * a flag that it is still to be sent.
 */
public class WorkOrderDetailItem extends DataSupport implements Serializable {

    /**
     * LitePal takes a field named id as the row key; it is separate from the server key pk_bill.
     */
    private int id;
    private String userid;
    private String pk_bill;
    private String entitytypeid;
    private String pk_project;
    private String project_name;
    private String project_other_name;
    private String project_english_name;
    private String address;
    private String billtype;
    private String taskcategory;
    private String servetype;
    private String maintenancetype;
    private String wotype;
    private String pstate;
    private String acceptperson;
    private String reportpsn;
    private String begindate;
    private String materialfee;
    private String workfee;
    private String otherfee;
    /**
     * Gson leaves this null when the reply carries no repairpsns.
     */
    private ArrayList<Repairpsns> repairpsns;
    // 完成情况, sent with the maintenance-end step.
    public String finishsituation;
    private int workProgress;
    private String causePk;
    private String paymentWay;

    // 到场签到: photo path, time, pending flag.
    private String takePhotoSign;
    private String takePhotoSignTime;
    /**
     * False until a setter sets it, so neither a new object nor a freshly parsed one has a step
     * pending.
     */
    private boolean takePhotoSignFlag;
    // 维修开始: photo paths (comma separated), time, pending flag.
    private String takePhotoMaintainBeginPaths;
    private String takePhotoMaintainBegintTime;
    private boolean takePhotoMaintainBeginFlag;
    // 等待材料 begin and end: time, pending flag.
    private String stopWaitForMaterialBegin;
    private boolean stopWaitForMaterialBeginFlag;
    private String stopWaitForMaterialEnd;
    private boolean stopWaitForMaterialEndFlag;
    // 维修结束: photo paths (comma separated), time, record, pending flag.
    private String takePhotoMaintainEndPaths;
    private String takePhotoMaintainEndTime;
    private String takePhotoMaintainEndContent;
    private boolean takePhotoMaintainEndFlag;
    // 客户确认: signature path, time, ratings, comment, pending flag.
    private String userTakePhoto;
    private String userTakePhotoTime;
    /**
     * All three ratings are 0 until set; nothing here checks their range.
     */
    private int userTimeNumStars;
    private int userLevelNumStars;
    private int userAttitudeNumStars;
    private String userEvaluateContent;
    /**
     * Unlike the other steps, this pending flag has a name of its own and is read by
     * isIfUserTakePhoto.
     */
    private boolean ifUserTakePhoto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Unlike some beans here, userid is not filled from the session in this class; callers must
     * set it.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_bill() {
        return pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        this.pk_bill = pk_bill;
    }

    public String getEntitytypeid() {
        return entitytypeid;
    }

    public void setEntitytypeid(String entitytypeid) {
        this.entitytypeid = entitytypeid;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_other_name() {
        return project_other_name;
    }

    public void setProject_other_name(String project_other_name) {
        this.project_other_name = project_other_name;
    }

    public String getProject_english_name() {
        return project_english_name;
    }

    public void setProject_english_name(String project_english_name) {
        this.project_english_name = project_english_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getTaskcategory() {
        return taskcategory;
    }

    public void setTaskcategory(String taskcategory) {
        this.taskcategory = taskcategory;
    }

    public String getServetype() {
        return servetype;
    }

    public void setServetype(String servetype) {
        this.servetype = servetype;
    }

    public String getMaintenancetype() {
        return maintenancetype;
    }

    public void setMaintenancetype(String maintenancetype) {
        this.maintenancetype = maintenancetype;
    }

    public String getWotype() {
        return wotype;
    }

    public void setWotype(String wotype) {
        this.wotype = wotype;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    public String getAcceptperson() {
        return acceptperson;
    }

    public void setAcceptperson(String acceptperson) {
        this.acceptperson = acceptperson;
    }

    public String getReportpsn() {
        return reportpsn;
    }

    public void setReportpsn(String reportpsn) {
        this.reportpsn = reportpsn;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getMaterialfee() {
        return materialfee;
    }

    public void setMaterialfee(String materialfee) {
        this.materialfee = materialfee;
    }

    public String getWorkfee() {
        return workfee;
    }

    public void setWorkfee(String workfee) {
        this.workfee = workfee;
    }

    public String getOtherfee() {
        return otherfee;
    }

    public void setOtherfee(String otherfee) {
        this.otherfee = otherfee;
    }

    /**
     * Returns the stored list itself, so changes to it show in this object.
     */
    public ArrayList<Repairpsns> getRepairpsns() {
        return repairpsns;
    }

    public void setRepairpsns(ArrayList<Repairpsns> repairpsns) {
        this.repairpsns = repairpsns;
    }

    public int getWorkProgress() {
        return workProgress;
    }

    public void setWorkProgress(int workProgress) {
        this.workProgress = workProgress;
    }

    public String getCausePk() {
        return causePk;
    }

    public void setCausePk(String causePk) {
        this.causePk = causePk;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getTakePhotoSign() {
        return takePhotoSign;
    }

    /**
     * Takes the photo path; the boolean overload below sets the pending flag instead.
     */
    public void setTakePhotoSign(String takePhotoSign) {
        this.takePhotoSign = takePhotoSign;
    }

    public String getTakePhotoSignTime() {
        return takePhotoSignTime;
    }

    public void setTakePhotoSignTime(String takePhotoSignTime) {
        this.takePhotoSignTime = takePhotoSignTime;
    }

    /**
     * Reads the pending flag, not the photo; getTakePhotoSign returns the path.
     */
    public boolean isTakePhotoSign() {
        return takePhotoSignFlag;
    }

    /**
     * Overloads the String setter of the same name: a boolean sets the pending flag and a String
     * sets the photo path. A plain null literal resolves to the String form.
     */
    public void setTakePhotoSign(boolean pending) {
        this.takePhotoSignFlag = pending;
    }

    /**
     * Builds a new list from the stored comma-separated paths on every call, so adding to the
     * result changes nothing stored; call the list setter to save a change.
     */
    public List<String> getTakePhotoMaintainBegin() {
        return split(takePhotoMaintainBeginPaths);
    }

    /**
     * Stores the list joined by commas; for example a list of a.jpg and b.jpg becomes a.jpg,b.jpg,
     * and a null list becomes the empty string.
     */
    public void setTakePhotoMaintainBegin(List<String> paths) {
        this.takePhotoMaintainBeginPaths = join(paths);
    }

    /**
     * Pending flag of the maintenance-start step, not whether photos exist; the list from
     * getTakePhotoMaintainBegin tells that.
     */
    public boolean isTakePhotoMaintainBegin() {
        return takePhotoMaintainBeginFlag;
    }

    /**
     * Same overload pattern: this boolean form sets only the pending flag and leaves the paths
     * untouched.
     */
    public void setTakePhotoMaintainBegin(boolean pending) {
        this.takePhotoMaintainBeginFlag = pending;
    }

    public String getTakePhotoMaintainBegintTime() {
        return takePhotoMaintainBegintTime;
    }

    public void setTakePhotoMaintainBegintTime(String takePhotoMaintainBegintTime) {
        this.takePhotoMaintainBegintTime = takePhotoMaintainBegintTime;
    }

    public String getStopWaitForMaterialBegin() {
        return stopWaitForMaterialBegin;
    }

    /**
     * Stores the start time as given, without parsing it.
     */
    public void setStopWaitForMaterialBegin(String stopWaitForMaterialBegin) {
        this.stopWaitForMaterialBegin = stopWaitForMaterialBegin;
    }

    /**
     * Pending flag of the material-wait start; the String getter with the same stem returns its
     * time.
     */
    public boolean isStopWaitForMaterialBegin() {
        return stopWaitForMaterialBeginFlag;
    }

    public void setStopWaitForMaterialBegin(boolean pending) {
        this.stopWaitForMaterialBeginFlag = pending;
    }

    public String getStopWaitForMaterialEnd() {
        return stopWaitForMaterialEnd;
    }

    public void setStopWaitForMaterialEnd(String stopWaitForMaterialEnd) {
        this.stopWaitForMaterialEnd = stopWaitForMaterialEnd;
    }

    /**
     * Pending flag of the material-wait end, separate from its time.
     */
    public boolean isStopWaitForMaterialEnd() {
        return stopWaitForMaterialEndFlag;
    }

    public void setStopWaitForMaterialEnd(boolean pending) {
        this.stopWaitForMaterialEndFlag = pending;
    }

    /**
     * Same split as the begin photos: an empty or null column gives an empty list, never null.
     */
    public List<String> getTakePhotoMaintainEnd() {
        return split(takePhotoMaintainEndPaths);
    }

    /**
     * Paths must not contain commas, since the getter splits on every comma.
     */
    public void setTakePhotoMaintainEnd(List<String> paths) {
        this.takePhotoMaintainEndPaths = join(paths);
    }

    /**
     * Pending flag of the maintenance-end step, not whether end photos exist.
     */
    public boolean isTakePhotoMaintainEnd() {
        return takePhotoMaintainEndFlag;
    }

    /**
     * Sets only the pending flag; the record text and the time have their own setters.
     */
    public void setTakePhotoMaintainEnd(boolean pending) {
        this.takePhotoMaintainEndFlag = pending;
    }

    public String getTakePhotoMaintainEndTime() {
        return takePhotoMaintainEndTime;
    }

    public void setTakePhotoMaintainEndTime(String takePhotoMaintainEndTime) {
        this.takePhotoMaintainEndTime = takePhotoMaintainEndTime;
    }

    public String getTakePhotoMaintainEndContent() {
        return takePhotoMaintainEndContent;
    }

    public void setTakePhotoMaintainEndContent(String takePhotoMaintainEndContent) {
        this.takePhotoMaintainEndContent = takePhotoMaintainEndContent;
    }

    public String getUserTakePhoto() {
        return userTakePhoto;
    }

    public void setUserTakePhoto(String userTakePhoto) {
        this.userTakePhoto = userTakePhoto;
    }

    public String getUserTakePhotoTime() {
        return userTakePhotoTime;
    }

    public void setUserTakePhotoTime(String userTakePhotoTime) {
        this.userTakePhotoTime = userTakePhotoTime;
    }

    public int getUserTimeNumStars() {
        return userTimeNumStars;
    }

    public void setUserTimeNumStars(int userTimeNumStars) {
        this.userTimeNumStars = userTimeNumStars;
    }

    public int getUserLevelNumStars() {
        return userLevelNumStars;
    }

    public void setUserLevelNumStars(int userLevelNumStars) {
        this.userLevelNumStars = userLevelNumStars;
    }

    public int getUserAttitudeNumStars() {
        return userAttitudeNumStars;
    }

    public void setUserAttitudeNumStars(int userAttitudeNumStars) {
        this.userAttitudeNumStars = userAttitudeNumStars;
    }

    public String getUserEvaluateContent() {
        return userEvaluateContent;
    }

    public void setUserEvaluateContent(String userEvaluateContent) {
        this.userEvaluateContent = userEvaluateContent;
    }

    /**
     * Pending flag of the customer confirmation step, paired with the signature path from
     * getUserTakePhoto.
     */
    public boolean isIfUserTakePhoto() {
        return ifUserTakePhoto;
    }

    public void setIfUserTakePhoto(boolean ifUserTakePhoto) {
        this.ifUserTakePhoto = ifUserTakePhoto;
    }

    // Photo lists are kept as one comma-separated column.
    private static List<String> split(String paths) {
        // Always a fresh ArrayList, so callers get a list they can change.
        List<String> list = new ArrayList<>();
        // Null and empty both mean no photos, so both give an empty list.
        if (!TextUtils.isEmpty(paths)) {
            // String.split drops trailing empty pieces, so "a.jpg," gives one path, while
            // "a.jpg,,b.jpg" keeps an empty middle entry.
            list.addAll(Arrays.asList(paths.split(",")));
        }
        return list;
    }

    private static String join(List<String> paths) {
        // A null list is stored as the empty string, which split turns back into an empty list; an
        // empty list also joins to the empty string.
        return paths == null ? "" : TextUtils.join(",", paths);
    }
}
