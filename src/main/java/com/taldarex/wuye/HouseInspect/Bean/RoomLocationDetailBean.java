/*
 * A database-backed, serializable record of one check item inside a room location. It holds the
 * item's key, code, name and severity, and two flags that tell whether a form bill exists on the
 * server and locally. Further fields hold a recorded problem: a type, a supplier, the problem
 * text, a picture name and a list of image paths. HouseInspectDBHelper loads these rows by
 * roomLocationBean_id and ORs the two flags across every item of a room to get room-level flags.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RoomLocationDetailBean extends DataSupport implements Serializable {
    /**
     * PkCheckProject : 1001S310000000BE3AQS
     * Severity : 一般
     * CheckProjectName : LED灯管不亮
     * CheckProjectCode : 03040102
     */

    private long id;
    private String PkCheckProject;
    private String Severity;
    private String CheckProjectName;
    private String CheckProjectCode;
    /**
     * Boxed Boolean, so it can be null. HouseInspectDBHelper unboxes it directly in an if
     * condition, so any stored item it loads must carry a non-null value here.
     */
    private Boolean ExistsFormbill;
    /**
     * Same rule as the flag above: it is unboxed in an if during local loading, so stored items
     * need a non-null value. One true item anywhere in a room makes the room-level local flag
     * true.
     */
    private Boolean ExistsLocalFormBill;

    private String typeName;
    private String companyName;
    private String Pk_type;
    private String Pk_supplier;
    private String Problem;
    private String PicName;
    /**
     * Starts as an empty list, so callers can add paths without creating one. setImagePath swaps
     * in the caller's list reference rather than copying it.
     */
    private List<String> imagePath = new ArrayList<>();

    public String getPk_supplier() {
        return Pk_supplier;
    }

    public void setPk_supplier(String pk_supplier) {
        Pk_supplier = pk_supplier;
    }

    public String getProblem() {
        return Problem;
    }

    public void setProblem(String problem) {
        Problem = problem;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String picName) {
        PicName = picName;
    }


    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPk_type() {
        return Pk_type;
    }

    public void setPk_type(String pk_type) {
        Pk_type = pk_type;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCheckProjectName() {
        return CheckProjectName;
    }

    public void setCheckProjectName(String CheckProjectName) {
        this.CheckProjectName = CheckProjectName;
    }

    public String getCheckProjectCode() {
        return CheckProjectCode;
    }

    public void setCheckProjectCode(String CheckProjectCode) {
        this.CheckProjectCode = CheckProjectCode;
    }

    public String getPkCheckProject() {
        return PkCheckProject;
    }

    public void setPkCheckProject(String PkCheckProject) {
        this.PkCheckProject = PkCheckProject;
    }

    public Boolean getExistsFormbill() {
        return ExistsFormbill;
    }

    public void setExistsFormbill(Boolean existsFormbill) {
        ExistsFormbill = existsFormbill;
    }

    public Boolean getExistsLocalFormBill() {
        return ExistsLocalFormBill;
    }

    public void setExistsLocalFormBill(Boolean existsLocalFormBill) {
        ExistsLocalFormBill = existsLocalFormBill;
    }
}
