package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChangePasswordApiParameter extends ApiParameter {
    String userid;
    String accountcode;
    String oldpassword;
    String newpassword;

    /**
     * The user and account are taken from the session; the passwords come from the screen.
     */
    public ChangePasswordApiParameter(String oldpassword, String newpassword) {
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();
        this.oldpassword = oldpassword;
        this.newpassword = newpassword;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        return apiParamMap;
    }

    /**
     * The passwords go in the POST body, so they stay out of the URL.
     */
    public Map<String, String> buildPasswordBody() {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("oldpassword", oldpassword);
        body.put("newpassword", newpassword);
        return body;
    }
}
