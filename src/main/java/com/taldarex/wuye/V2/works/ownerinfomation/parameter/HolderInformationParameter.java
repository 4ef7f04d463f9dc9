/*
 * Carries the holder-information query for a house: the constructor captures account and user from
 * App, and buildExterParameter puts the five values into an ApiParamMap under their form names.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 业户信息 of a house: code is the house pk; key and keywords narrow the search.
 */
public class HolderInformationParameter extends ApiParameter {
    private String accountcode;
    private String userid;
    private String code;
    private String key;
    private String keywords;

    public HolderInformationParameter(String code, String key, String keywords) {
        // Account and user are read once here, so a parameter built before a user switch keeps the
        // old values.
        accountcode = App.getMyApplication().getAccountCode();
        userid = App.getMyApplication().getUserId_2();
        this.code = code;
        this.key = key;
        this.keywords = keywords;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode", new ApiParamMap.ParamData(accountcode));
        apiParamMap.put("userid", new ApiParamMap.ParamData(userid));
        apiParamMap.put("code", new ApiParamMap.ParamData(code));
        apiParamMap.put("key", new ApiParamMap.ParamData(key));
        apiParamMap.put("keywords", new ApiParamMap.ParamData(keywords));
        return apiParamMap;
    }
}
