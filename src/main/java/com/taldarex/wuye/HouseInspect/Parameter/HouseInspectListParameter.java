/*
 * Captures the account code and user id from the application when constructed. It then emits them
 * with the caller's state, page and page size as five named parameters.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query string for one page of the user's inspection orders in one state (2, 3, 5, 6 or 7).
 */
public class HouseInspectListParameter extends ApiParameter {
    private String accountCode;
    private String userId;
    private String state;
    private String page;
    private String pageSize;

    public HouseInspectListParameter(String state, String page, String pageSize) {
        // Account and user are read at construction, so an instance built before the logged-in
        // user changes keeps the old identity.
        accountCode = App.getMyApplication().getAccountCode();
        userId = App.getMyApplication().getUserId_2();
        this.state = state;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        apiParamMap.put("UserID", new ApiParamMap.ParamData(userId));
        apiParamMap.put("State", new ApiParamMap.ParamData(state));
        apiParamMap.put("Page", new ApiParamMap.ParamData(page));
        // Page and PageSize go out as the strings given; no numeric check is made here.
        apiParamMap.put("PageSize", new ApiParamMap.ParamData(pageSize));
        return apiParamMap;
    }
}
