package com.taldarex.wuye.renovation.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One renovation archive (装修档案) kept in LitePal, with the patrol points to inspect for it.
 * Serializable so it can be put in an Intent.
 */
public class BaseRenovationItem extends DataSupport implements Serializable {
    private int id;
    /**
     * Read from the application at construction, like RenovationInspectionItem, so rows saved from
     * a download belong to the logged-in user.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String pk_decorate;
    private String pk_org;
    private String code;
    private String house_name;
    private String billstate;
    private String builderresponser;
    private String builderresponsermobile;
    private String decoratelicenseno;
    private String buildebegindate;
    private String buildetenddate;
    private List<RenovationInspectionItem> renovationInspectionItems;

    public int getId() {
        return id;
    }

    public String getPk_decorate() {
        return pk_decorate;
    }

    public String getPk_org() {
        return pk_org;
    }

    public String getCode() {
        return code;
    }

    public String getHouse_name() {
        return house_name;
    }

    public String getBillstate() {
        return billstate;
    }

    public String getBuilderresponser() {
        return builderresponser;
    }

    public String getBuilderresponsermobile() {
        return builderresponsermobile;
    }

    public String getDecoratelicenseno() {
        return decoratelicenseno;
    }

    public String getBuildebegindate() {
        return buildebegindate;
    }

    public String getBuildetenddate() {
        return buildetenddate;
    }

    public List<RenovationInspectionItem> getRenovationInspectionItems() {
        return renovationInspectionItems;
    }
}
