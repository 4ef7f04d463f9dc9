/*
 * Carries the contact query for one client: the constructor takes the client key and reads the
 * account code from App, and buildExterParameter puts both into an ApiParamMap under accountcode
 * and pk_client.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 联系人 of a client.
 */
public class QueryContacterParameter extends ApiParameter {
    private String accountcode;
    private String pk_client;

    public QueryContacterParameter(String pkClient) {
        accountcode = App.getMyApplication().getAccountCode();
        pk_client = pkClient;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode", new ApiParamMap.ParamData(accountcode));
        apiParamMap.put("pk_client", new ApiParamMap.ParamData(pk_client));
        return apiParamMap;
    }
}
