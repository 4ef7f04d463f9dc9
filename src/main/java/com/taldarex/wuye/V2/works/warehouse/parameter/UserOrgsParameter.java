/*
 * Builds the request fields for the organisation tree: user and account captured at construction
 * plus the given property.
 */
package com.taldarex.wuye.V2.works.warehouse.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class UserOrgsParameter extends ApiParameter {
    String userid;
    String accountcode;
    String property;

    public UserOrgsParameter(String property) {
        // Read once here, so a parameter object keeps the login that was current when it was
        // built.
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();
        this.property = property;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("property", new ParamData(property));
        return apiParamMap;
    }
}
