/*
 * Holds login credentials and splits them across two outputs. buildExterParameter returns only the
 * user code and account code, and buildPasswordBody returns only the password, so a full login
 * needs both calls.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginApiParameter extends ApiParameter{
    String usercode;
    String accountcode;
    String password;
    /**
     * All three values are stored as given, with no null or empty check.
     */
    public LoginApiParameter(String usercode,String accountcode,String password) {
        this.usercode = usercode;
        this.accountcode = accountcode;
        this.password = password;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("usercode",new ParamData(usercode));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        return apiParamMap;
    }

    /**
     * The password goes in the POST body, so it stays out of the URL.
     */
    public Map<String, String> buildPasswordBody() {
        // LinkedHashMap keeps insertion order; the map holds just the one password entry.
        Map<String, String> body = new LinkedHashMap<>();
        body.put("password", password);
        return body;
    }
}
