/*
 * Builds the query parameters for a pay detail request. The constructor captures the current user
 * id and account code from the application, plus the bill key and entity type. buildExterParameter
 * puts all four into an ApiParamMap under lowercase keys. The user and account are read once at
 * construction, so a parameter built earlier keeps the values of that moment.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class PayDetailParameter extends ApiParameter {
    String userid;
    String accountcode;
    String pk_bill;
    String entitytypeid;

    public PayDetailParameter(String pk_bill, String entitytypeid) {
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("pk_bill", new ParamData(pk_bill));
        apiParamMap.put("entitytypeid", new ParamData(entitytypeid));
        return apiParamMap;
    }
}
