/*
 * Describes one inspection project for a single piece of equipment. It holds the check name,
 * standard, method, results and abnormal flags, plus the list of task items to perform. Like the
 * other beans it is mapped from JSON by Gson, persisted by LitePal and Serializable. It hangs
 * under a MaintainEquipItemBean through maintainequipitembean_id, and in turn owns
 * MaintainEquipItemDetailItem entries in taskitem.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MaintainEquipItemDetail extends DataSupport implements Serializable {

    private int id;
    /**
     * Each entry is a task item of this project. The list stays null until Gson, setTaskitem or a
     * load that fills associations sets it.
     */
    private List<MaintainEquipItemDetailItem> taskitem; // 要做的任务列表
    private String checkPk;
    private String isunusual;
    private String checkName;
    private String std_need;
    private String pk_taskitemselected;
    private String pk_std_job;
    private String test_results;
    /**
     * The JSON key matches the field name.
     */
    @SerializedName("unusualscope")
    private String unusualscope;
    /**
     * Set from the current user when the object is built. With no getter or setter here, that
     * construction-time value is the only one this class assigns.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * A foreign key in LitePal's owner-class-plus-_id naming, pointing at the
     * MaintainEquipItemBean whose detailts list holds this project.
     */
    private int maintainequipitembean_id; // 外键
    private String memo;
    private String job_content;
    /**
     * This key identifies the project row itself and is a separate field from the equipment-level
     * pk_maintaskbillequi.
     */
    private String pk_maintaskbillequi_d; // 项目id
    private String isabnormal;
    private String check_means;

    private boolean equipmentMaintenance;

    public List<MaintainEquipItemDetailItem> getTaskitem() {
        return taskitem;
    }

    public String getUnusualscope() {
        return unusualscope;
    }

    public void setUnusualscope(String unusualscope) {
        this.unusualscope = unusualscope;
    }

    public int getMaintainequipitembean_id() {
        return maintainequipitembean_id;
    }

    public void setMaintainequipitembean_id(int maintainequipitembean_id) {
        this.maintainequipitembean_id = maintainequipitembean_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTaskitem(List<MaintainEquipItemDetailItem> taskitem) {
        this.taskitem = taskitem;
    }

    public String getCheckPk() {
        return checkPk;
    }

    public void setCheckPk(String checkPk) {
        this.checkPk = checkPk;
    }

    public String getIsunusual() {
        return isunusual;
    }

    public void setIsunusual(String isunusual) {
        this.isunusual = isunusual;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getStd_need() {
        return std_need;
    }

    public void setStd_need(String std_need) {
        this.std_need = std_need;
    }

    public String getPk_taskitemselected() {
        return pk_taskitemselected;
    }

    public void setPk_taskitemselected(String pk_taskitemselected) {
        this.pk_taskitemselected = pk_taskitemselected;
    }

    public String getPk_std_job() {
        return pk_std_job;
    }

    public void setPk_std_job(String pk_std_job) {
        this.pk_std_job = pk_std_job;
    }

    public String getTest_results() {
        return test_results;
    }

    public void setTest_results(String test_results) {
        this.test_results = test_results;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public String getPk_maintaskbillequi_d() {
        return pk_maintaskbillequi_d;
    }

    public void setPk_maintaskbillequi_d(String pk_maintaskbillequi_d) {
        this.pk_maintaskbillequi_d = pk_maintaskbillequi_d;
    }

    public String getIsabnormal() {
        return isabnormal;
    }

    public void setIsabnormal(String isabnormal) {
        this.isabnormal = isabnormal;
    }

    public String getCheck_means() {
        return check_means;
    }

    public void setCheck_means(String check_means) {
        this.check_means = check_means;
    }

    public boolean isEquipmentMaintenance() {
        return equipmentMaintenance;
    }

    public void setEquipmentMaintenance(boolean equipmentMaintenance) {
        this.equipmentMaintenance = equipmentMaintenance;
    }
}
