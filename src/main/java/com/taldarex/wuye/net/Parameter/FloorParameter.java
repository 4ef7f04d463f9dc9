/*
 * Builds the parameters for one floor's work orders. The caller passes the user id, floor key and
 * type, while the account code comes from the application object.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class FloorParameter extends ApiParameter {
    String userid;
    String accountcode;
    String pk_floor;
    String type;

    /**
     * The work orders of one scanned floor; type is sent as given ("1" from the scan screen).
     */
    public FloorParameter(String userid, String pk_floor, String type) {
        // Only the account code is read from the session here; the user id is whatever the caller
        // passes.
        accountcode = App.getMyApplication().getAccountCode();
        this.userid = userid;
        this.pk_floor = pk_floor;
        this.type = type;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("pk_floor", new ParamData(pk_floor));
        apiParamMap.put("type", new ParamData(type));
        return apiParamMap;
    }
}
