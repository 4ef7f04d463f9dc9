package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class LoginApiParameter extends ApiParameter{
    String usercode;
    String accountcode;
    String password;
    /**
     * Unlike the other parameters, nothing here comes from the app session. All three values come
     * from the caller and are sent unchanged under these keys.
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
        apiParamMap.put("password", new ParamData(password));
        return apiParamMap;
    }
}
