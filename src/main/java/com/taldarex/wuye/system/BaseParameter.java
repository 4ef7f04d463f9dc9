/*
 * Builds the query map for requests that need only the logged-in user's identity. The constructor
 * copies the user id and account code from the application, and buildExterParameter wraps them as
 * the userid and accountcode entries.
 */
package com.taldarex.wuye.system;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query parameters of the current user only: userid and accountcode.
 */
public class BaseParameter extends ApiParameter {
    String userid;
    String accountcode;

    /**
     * The values are read once, here, so a parameter built before a user switch keeps the earlier
     * identity.
     */
    public BaseParameter() {
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        return apiParamMap;
    }
}
