/*
 * Builds the request parameters for the current user id and account code. Both are taken from the
 * application object at construction and put into a new map by buildExterParameter.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class PersonalSkillApiParameter extends ApiParameter {

    String userid;
    String accountcode;

    /**
     * Values are captured once here rather than on each build, so a reused instance keeps the ids
     * current at construction.
     */
    public PersonalSkillApiParameter() {
        userid = App.getMyApplication().getUserIdString();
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
