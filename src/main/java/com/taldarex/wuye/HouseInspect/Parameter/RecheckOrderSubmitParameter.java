/*
 * Builds three parameters to submit finished rectification bills. The account code and user id are
 * read from the application at construction, and the bill keys arrive as one joined string.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query string to mark rectification bills finished; the bill keys are joined with ';'.
 */
public class RecheckOrderSubmitParameter extends ApiParameter {
    private String accountCode;
    private String userId;
    private String pkBills;

    public RecheckOrderSubmitParameter(String pkBills) {
        accountCode = App.getMyApplication().getAccountCode();
        userId = App.getMyApplication().getUserId_2();
        this.pkBills = pkBills;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        apiParamMap.put("UserID", new ApiParamMap.ParamData(userId));
        // All keys travel in one Pk_bill value; for example, bills a and b go as "a;b". The
        // joining is left to the caller.
        apiParamMap.put("Pk_bill", new ApiParamMap.ParamData(pkBills));
        return apiParamMap;
    }
}
