/*
 * Builds the parameters for a type list query. Three constructors fill different subsets of the
 * fields, and the account code always comes from the application object. buildExterParameter
 * always sends five keys and adds "pk_project" only when one was given.
 */
package com.taldarex.wuye.net.Parameter;

import android.text.TextUtils;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class WarrantyTypeParameter extends ApiParameter {
    /**
     * Every field starts as an empty string, so a key that a constructor does not set is still
     * sent, with the value "".
     */
    String userid = "";
    String accountcode = "";
    String onlyfirst = "";
    String doctype = "";
    String searchcontent = "";
    String pk_project = "";

    /**
     * Only this constructor takes an int doctype and a pk_project; for example, doctype 2 is
     * stored as "2", and onlyfirst stays "".
     */
    public WarrantyTypeParameter(String userid, int doctype, String searchcontent, String pk_project){
        accountcode = App.getMyApplication().getAccountCode();
        this.userid = userid;
        this.doctype = String.valueOf(doctype);
        this.searchcontent = searchcontent;
        this.pk_project = pk_project;
    }

    /**
     * Leaves searchcontent and pk_project at "", so the request omits pk_project.
     */
    public WarrantyTypeParameter(String userid, String doctype, String onlyfirst) {
        accountcode = App.getMyApplication().getAccountCode();
        this.userid = userid;
        this.doctype = doctype;
        this.onlyfirst = onlyfirst;
    }

    public WarrantyTypeParameter(String userid, String doctype, String onlyfirst, String searchcontent) {
        accountcode = App.getMyApplication().getAccountCode();
        this.userid = userid;
        this.doctype = doctype;
        this.onlyfirst = onlyfirst;
        this.searchcontent = searchcontent;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("onlyfirst", new ParamData(onlyfirst));
        apiParamMap.put("doctype", new ParamData(doctype));
        apiParamMap.put("searchcontent", new ParamData(searchcontent));
        // TextUtils.isEmpty is true for null or "", so the key is skipped unless the first
        // constructor received a non-empty project value.
        if(!TextUtils.isEmpty(pk_project)) {
            apiParamMap.put("pk_project", new ParamData(pk_project));
        }
        return apiParamMap;
    }
}
