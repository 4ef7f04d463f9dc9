/*
 * Builds the extra request parameters for an ID card upload from the account code and user id,
 * both read from the application when the object is created. Only these two values go into the
 * map.
 */
package com.taldarex.wuye.Personal.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

import java.io.File;

public class AddIdCardParameter extends ApiParameter {

    private File file;
    private String accountCode = App.getMyApplication().getAccountCode();
    private String userid = App.getMyApplication().getUserId_2();

    public AddIdCardParameter(File file) {
        this.file = file;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("accountcode",new ApiParamMap.ParamData(accountCode));
        // This key is spelled "Userid", while the other parameter classes send "userid".
        paramMap.put("Userid",new ApiParamMap.ParamData(userid));
        return paramMap;
    }
}
