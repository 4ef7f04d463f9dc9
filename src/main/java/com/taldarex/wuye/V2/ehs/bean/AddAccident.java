/*
 * One detail line of an accident being recorded, stored in the local database through LitePal's
 * DataSupport and deleted again by id. The type code decides which field group is meant, and
 * AddAccidentAdapter reads only the group that matches it. Serializable lets it travel in an
 * Intent or Bundle.
 */
package com.taldarex.wuye.V2.ehs.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 新增事故事件的明细，type 0 受伤或疾病人员，1 损失的财产，2 安全措施
 */
public class AddAccident extends DataSupport implements Serializable {

    /**
     * Row id that LitePal fills in on save; it has no setter and stays 0 before that, and
     * AddAccidentAdapter deletes by it.
     */
    private int id;
    /**
     * 0, 1 or 2 as listed above; AddAccidentAdapter shows any other value as a measure row.
     */
    private int type;
    // 人员
    private String name;
    /**
     * Age and work age are kept as text, matching AccidentDetailBean.
     */
    private String age;
    private String sex;
    private String job;
    private String work_age;
    // 引起伤害的对象/设备/材料
    private String reason;
    // 财产
    private String damaged_property;
    private String damaged_status;
    /**
     * Costs as strings, matching DetailTortsBean.
     */
    private String predict_cost;
    private String practical_cost;
    private String damaged_materials;
    // 安全措施
    private String detail;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDamaged_property() {
        return damaged_property;
    }

    public void setDamaged_property(String damaged_property) {
        this.damaged_property = damaged_property;
    }

    public String getDamaged_status() {
        return damaged_status;
    }

    public void setDamaged_status(String damaged_status) {
        this.damaged_status = damaged_status;
    }

    public String getPredict_cost() {
        return predict_cost;
    }

    public void setPredict_cost(String predict_cost) {
        this.predict_cost = predict_cost;
    }

    public String getPractical_cost() {
        return practical_cost;
    }

    public void setPractical_cost(String practical_cost) {
        this.practical_cost = practical_cost;
    }

    public String getDamaged_materials() {
        return damaged_materials;
    }

    public void setDamaged_materials(String damaged_materials) {
        this.damaged_materials = damaged_materials;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
