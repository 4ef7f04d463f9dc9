/*
 * Holds one rectification order, serving both as the Gson target inside RenovationRecordsBean and
 * as a LitePal row. RenovationRecordsAdapter reads its code, house description, deadline and
 * state. The setters for state, local picture paths, photos and the local flag let a caller record
 * changes made on the phone, while the server's fields and picture lists have only getters.
 */
package com.taldarex.wuye.renovation.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One renovation rectification order (装修整改单) kept in LitePal. srcfile and appfile are the
 * picture URLs sent by the server; filepath and appfilePath the local copies, photoPath and
 * photoName the photos taken here (joined with commas). local "0" marks a row changed on the
 * phone and not yet uploaded.
 */
public class RenovationRecordsItem extends DataSupport implements Serializable {
    /**
     * The row id LitePal uses. An item built by Gson keeps 0 here until it is saved, unless the
     * JSON itself carries an id.
     */
    private int id;
    /**
     * Read from the application at construction, so downloaded rows belong to the logged-in user.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String pk_org;
    private String pk_decorate;
    private String pk_decoratereform;
    private String code;
    private String ratecode;
    private String billstate;
    /**
     * RenovationRecordsAdapter shows this as the house of the order.
     */
    private String addressdescrip_hx;
    private String prepareddate;
    private String notifyreformdate;
    /**
     * Shown as sent after the label 整改期限:, with no date parsing.
     */
    private String limiteddate;
    private String client_name;
    private String builder_name;
    private String builder_mobile;
    private String reformcontent;
    private String filename;
    private String filepath;
    private String appfilePath;
    /**
     * Comma-joined, in the form submitRecords in RenovationRecordsSubmitManager accepts as pic.
     * That method splits on commas and skips empty pieces, so a stray leading or trailing comma
     * adds no file part.
     */
    private String photoPath;
    private String photoName;
    private String local;
    private List<String> srcfile;
    private List<String> appfile;

    public int getId() {
        return id;
    }

    public String getPk_org() {
        return pk_org;
    }

    public String getPk_decorate() {
        return pk_decorate;
    }

    public String getPk_decoratereform() {
        return pk_decoratereform;
    }

    public String getCode() {
        return code;
    }

    public String getBillstate() {
        return billstate;
    }

    /**
     * One of the few setters, so the phone can change an order's state. RenovationRecordsAdapter
     * shows the new value on its next bind.
     */
    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public String getAddressdescrip_hx() {
        return addressdescrip_hx;
    }

    public String getPrepareddate() {
        return prepareddate;
    }

    public String getNotifyreformdate() {
        return notifyreformdate;
    }

    public String getLimiteddate() {
        return limiteddate;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public String getBuilder_mobile() {
        return builder_mobile;
    }

    public String getReformcontent() {
        return reformcontent;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getAppfilePath() {
        return appfilePath;
    }

    public void setAppfilePath(String appfilePath) {
        this.appfilePath = appfilePath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public List<String> getSrcfile() {
        return srcfile;
    }

    public List<String> getAppfile() {
        return appfile;
    }
}
