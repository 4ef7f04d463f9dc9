/*
 * Builds the request parameters for a performance detail query: the account code and user id read
 * from the application when the object is created, plus the begin and end times passed in,
 * forwarded as given.
 */
package com.taldarex.wuye.Personal.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class MyPerformDetaileParameter extends ApiParameter {
    /**
     * Field initializers run on construction, so a parameter object built before login keeps the
     * values of that moment.
     */
    private String accountCode = App.getMyApplication().getAccountCode();
    private String userid = App.getMyApplication().getUserId_2();
    private String begintime;
    private String endtime;

    public MyPerformDetaileParameter(String begintime,String endtime) {
        this.begintime = begintime;
        this.endtime = endtime;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("accountcode",new ApiParamMap.ParamData(accountCode));
        paramMap.put("userid",new ApiParamMap.ParamData(userid));
        paramMap.put("begintime",new ApiParamMap.ParamData(begintime));
        paramMap.put("endtime",new ApiParamMap.ParamData(endtime));
        return paramMap;
    }
}
