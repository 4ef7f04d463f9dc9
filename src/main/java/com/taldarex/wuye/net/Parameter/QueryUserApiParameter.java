/*
 * Field initializers read the session when the object is created, and buildExterParameter copies
 * those values into a fresh map, adding psnname only when it is not null.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

/** queryPersonnel: the session's user and account; a null name asks for everyone. */
public class QueryUserApiParameter extends ApiParameter {

    /**
     * Read through getUserIdString, where several other classes here call getUserId_2.
     */
    String userid = App.getMyApplication().getUserIdString();
    String accountcode = App.getMyApplication().getAccountCode();
    String psnname;

    public QueryUserApiParameter(String psnname) {
        this.psnname = psnname;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        // An empty string still counts as a name and is sent.
        if (psnname != null) {
            apiParamMap.put("psnname", new ParamData(psnname));
        }
        return apiParamMap;
    }
}
