package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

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
        apiParamMap.put("oldpassword", new ParamData(oldpassword));
        apiParamMap.put("newpassword", new ParamData(newpassword));
        return apiParamMap;
    }
}
