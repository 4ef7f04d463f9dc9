/*
 * Builds the parameters of a material search for a requisition. The session supplies the user id
 * and account code, and the caller supplies a search name, a category key and the work order's
 * key.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class MaterialRequisitionParameter extends ApiParameter {
    String userid;
    String accountcode;
    String searchname;
    String pk_doc;
    String pk_bill;

    public MaterialRequisitionParameter(String searchname, String pk_doc, String pk_bill) {
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();
        this.searchname = searchname;
        this.pk_doc = pk_doc;
        this.pk_bill = pk_bill;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // All five keys are put on every call; a null search name or key is passed on unchecked.
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("searchname", new ParamData(searchname));
        apiParamMap.put("pk_doc", new ParamData(pk_doc));
        apiParamMap.put("pk_bill", new ParamData(pk_bill));
        return apiParamMap;
    }
}
