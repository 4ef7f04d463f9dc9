/*
 * Builds the parameters for a performance query over a caller-given time range. The user id and
 * account code come from the application object, and buildExterParameter emits all four values in
 * a new map.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class RequestPerformanceApiParameter extends ApiParameter {
    String userid;
    String accountcode;
    String begintime;
    String endtime;

    /**
     * begintime and endtime are passed through as given; no format or ordering check happens here,
     * so the server receives exactly what the caller supplies.
     */
    public RequestPerformanceApiParameter(String begintime, String endtime) {
        userid = App.getMyApplication().getUserIdString();
        accountcode = App.getMyApplication().getAccountCode();
        this.begintime = begintime;
        this.endtime = endtime;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("begintime", new ParamData(begintime));
        apiParamMap.put("endtime", new ParamData(endtime));
        return apiParamMap;
    }
}
