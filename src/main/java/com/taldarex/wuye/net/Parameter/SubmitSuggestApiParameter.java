/*
 * Builds the parameters for submitting a suggestion text. The constructor collects the user id,
 * account code, user name and a service IP from the application object and utilities, and
 * buildExterParameter sends them with the describe text.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class SubmitSuggestApiParameter extends ApiParameter {
    String user_code;
    String accountcode;
    String describe;
    String service_ip;
    String user_name;

    public SubmitSuggestApiParameter(String describe) {
        // The "user_code" parameter is filled with the user id string, not with a separate code
        // value.
        user_code = App.getMyApplication().getUserIdString();
        accountcode = App.getMyApplication().getAccountCode();
        // The service IP is derived once from the configured address at construction, so an
        // address changed later is not picked up by this instance.
        service_ip = Utils.getServiceIP(ApiContant.getPmAddress());
        user_name = App.getMyApplication().getName();
        this.describe = describe;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("user_code", new ParamData(user_code));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("service_ip", new ParamData(service_ip));
        apiParamMap.put("user_name", new ParamData(user_name));
        apiParamMap.put("describe", new ParamData(describe));
        return apiParamMap;
    }
}
