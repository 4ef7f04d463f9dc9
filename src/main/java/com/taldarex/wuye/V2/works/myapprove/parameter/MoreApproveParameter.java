/*
 * Builds the request parameters for an approval's details. The constructor captures the current
 * user id and account code from the application object, together with the approval key, and
 * buildExterParameter wraps each of the three in a ParamData under its request name.
 */
package com.taldarex.wuye.V2.works.myapprove.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 审批详情的请求参数
 */
public class MoreApproveParameter extends ApiParameter {
    String userid;
    String accountcode;
    String pk_approval;

    public MoreApproveParameter(String pk_approval) {
        // The user and account are read once, at construction, so a parameter object built before
        // the signed-in user changes still carries the earlier values.
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();
        this.pk_approval = pk_approval;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("pk_approval", new ParamData(pk_approval));
        return apiParamMap;
    }
}
