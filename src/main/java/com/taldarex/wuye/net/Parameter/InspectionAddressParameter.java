/*
 * Builds the request parameters for the current account code and user id. The constructor reads
 * both from the application object, and buildExterParameter puts them into a fresh map under
 * "accountcode" and "userid".
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class InspectionAddressParameter extends ApiParameter {
    private String accountcode;
    private String userid;

    /**
     * Both values are read once here, so an instance built before a login or account switch keeps
     * the earlier values.
     */
    public InspectionAddressParameter() {
        accountcode = App.getMyApplication().getAccountCode();
        userid = App.getMyApplication().getUserIdString();
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("userid", new ParamData(userid));
        return apiParamMap;
    }
}
