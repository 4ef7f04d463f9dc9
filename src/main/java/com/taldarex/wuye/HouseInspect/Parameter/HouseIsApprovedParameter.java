/*
 * Builds the four parameters for claiming or releasing a house. The account code and user id are
 * read from the application at construction, and the house key and type code are passed in.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query string to claim a house (type "0") or to cancel the claim (type "1").
 */
public class HouseIsApprovedParameter extends ApiParameter {
    private String accountCode;
    private String userId;
    private String pkHouse;
    private String type;

    public HouseIsApprovedParameter(String pkHouse, String type) {
        accountCode = App.getMyApplication().getAccountCode();
        userId = App.getMyApplication().getUserId_2();
        this.pkHouse = pkHouse;
        this.type = type;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        apiParamMap.put("UserID", new ApiParamMap.ParamData(userId));
        apiParamMap.put("PkHouse", new ApiParamMap.ParamData(pkHouse));
        // Type is forwarded unchecked, so any value other than "0" or "1" reaches the server as
        // given.
        apiParamMap.put("Type", new ApiParamMap.ParamData(type));
        return apiParamMap;
    }
}
