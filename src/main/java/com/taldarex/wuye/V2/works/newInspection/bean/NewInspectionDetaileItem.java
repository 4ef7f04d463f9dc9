/*
 * Gson builds these from a point's stdjobtask list, and the sync saves them after the points. The
 * result fields have setters, so an inspection can record the chosen option, the typed content and
 * the abnormal flag on the saved row.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One check item of a checkpoint (LitePal). taskItems are its options; checkPk/checkName is the
 * chosen option, content the typed result, explain the note, isunusual "Y" when abnormal.
 */
public class NewInspectionDetaileItem extends DataSupport implements Serializable {

    private int id;
    private String pk_std_job_task;
    private String job_content;  // 检查内容
    private String isunusual;
    private String checkPk;
    private String checkName;
    private String content;
    private String explain;
    /**
     * Read from the JSON key taskitem; setTaskItems can replace the option list.
     */
    @SerializedName("taskitem")
    private List<NewInspectionsDetailTaskItem> taskItems;  // 选项
    /**
     * Set from the logged-in user at construction, Gson included, unless the JSON sets it. This
     * class has no inspectiontype, so its rows are scoped by user only.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public int getId() {
        return id;
    }

    public String getPk_std_job_task() {
        return pk_std_job_task;
    }

    public String getIsunusual() {
        return isunusual;
    }

    public String getCheckPk() {
        return checkPk;
    }

    public String getCheckName() {
        return checkName;
    }

    public String getContent() {
        return content;
    }

    public String getExplain() {
        return explain;
    }

    public List<NewInspectionsDetailTaskItem> getTaskItems() {
        return taskItems;
    }

    public void setTaskItems(List<NewInspectionsDetailTaskItem> taskItems) {
        this.taskItems = taskItems;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setIsunusual(String isunusual) {
        this.isunusual = isunusual;
    }

    public void setCheckPk(String checkPk) {
        this.checkPk = checkPk;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
