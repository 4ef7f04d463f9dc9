/*
 * Supplies the same three parameters as HouseRoomInfoParameter: account code and user id captured
 * from the application at construction, plus the caller's house key.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query string for one house: account, user and the house key.
 */
public class HouseWaitCheckParameter extends ApiParameter {
    private String accountCode;
    private String userId;
    private String pkHouse;

    public HouseWaitCheckParameter(String pkHouse) {
        // The identity is fixed here, not at send time, so reusing an instance after the user
        // changes keeps the old values.
        accountCode = App.getMyApplication().getAccountCode();
        userId = App.getMyApplication().getUserId_2();
        this.pkHouse = pkHouse;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        apiParamMap.put("UserID", new ApiParamMap.ParamData(userId));
        apiParamMap.put("PkHouse", new ApiParamMap.ParamData(pkHouse));
        return apiParamMap;
    }
}
