/*
 * Builds four parameters asking for one house's rectification bills, filtered by state. The
 * account code and user id are taken from the application at construction; the house key and state
 * code come from the caller.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query string for the rectification bills of one house in one state: 1 unfinished, 2 finished,
 * 3 waiting for recheck, 4 passed.
 */
public class RecheckFormListParameter extends ApiParameter {
    private String accountCode;
    private String userId;
    private String pkHouse;
    private String state;

    public RecheckFormListParameter(String pkHouse, String state) {
        accountCode = App.getMyApplication().getAccountCode();
        userId = App.getMyApplication().getUserId_2();
        this.pkHouse = pkHouse;
        this.state = state;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        apiParamMap.put("UserID", new ApiParamMap.ParamData(userId));
        // Unlike the other parameter classes, this one sends the house key under Pk_house, with an
        // underscore and a lower-case h.
        apiParamMap.put("Pk_house", new ApiParamMap.ParamData(pkHouse));
        apiParamMap.put("State", new ApiParamMap.ParamData(state));
        return apiParamMap;
    }
}
