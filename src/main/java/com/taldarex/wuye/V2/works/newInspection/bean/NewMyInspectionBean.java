/*
 * Holds one row of my bill list as Gson parses it. The adapter shows its texts and counts and
 * tests billtype and billstatus to choose the row buttons. It is not a LitePal model, so changes
 * to it, typeClick included, stay in memory.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * A bill in my inspection list. billtype "transfer" marks a bill handed to me that waits for my
 * answer; typeClick is set by the row button (1 start, 2 transfer, 3 refuse, 4 accept) before the
 * row is posted on EventBus.
 */
public class NewMyInspectionBean {

    private String pk_taskbill;
    private String taskbilll_name;
    private String std_job_name;
    private String type;
    /**
     * The adapter compares this with the literal texts 未开始 and 已完成, so the server's exact text
     * decides which buttons show.
     */
    private String billstatus;
    /**
     * Only the value "transfer" changes behaviour in the adapter; any other value, null included,
     * is treated as my own bill.
     */
    private String billtype;
    private String isorder;
    private String planstarttime;
    private String planendtime;
    private String earlystarttime;
    private String lateuploadtime;
    /**
     * Primitive ints, 0 when absent; the adapter shows them as alreadycount/sumcount, for example
     * "0/5".
     */
    private int alreadycount;
    private int sumcount;
    /**
     * Public and set on the same instance the adapter lists; it keeps the last pressed code until
     * another button overwrites it.
     */
    public String typeClick;

    public String getPk_taskbill() {
        return pk_taskbill;
    }

    public void setPk_taskbill(String pk_taskbill) {
        this.pk_taskbill = pk_taskbill;
    }

    public String getTaskbilll_name() {
        return taskbilll_name;
    }

    public void setTaskbilll_name(String taskbilll_name) {
        this.taskbilll_name = taskbilll_name;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        this.std_job_name = std_job_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getIsorder() {
        return isorder;
    }

    public void setIsorder(String isorder) {
        this.isorder = isorder;
    }

    public String getPlanstarttime() {
        return planstarttime;
    }

    public void setPlanstarttime(String planstarttime) {
        this.planstarttime = planstarttime;
    }

    public String getPlanendtime() {
        return planendtime;
    }

    public void setPlanendtime(String planendtime) {
        this.planendtime = planendtime;
    }

    public void setEarlystarttime(String earlystarttime) {
        this.earlystarttime = earlystarttime;
    }

    public void setLateuploadtime(String lateuploadtime) {
        this.lateuploadtime = lateuploadtime;
    }

    public int getAlreadycount() {
        return alreadycount;
    }

    public void setAlreadycount(int alreadycount) {
        this.alreadycount = alreadycount;
    }

    public int getSumcount() {
        return sumcount;
    }

    public void setSumcount(int sumcount) {
        this.sumcount = sumcount;
    }
}
