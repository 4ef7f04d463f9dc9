/*
 * Builds the request parameters for checking an account code: the code given to the constructor is
 * the single entry, under "code".
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class CheckProjectConfigApiParameter extends ApiParameter {
    String code;

    /**
     * The account code the user typed, sent as "code".
     */
    public CheckProjectConfigApiParameter(String code) {
        this.code = code;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        // Sent as given, with no null or empty check here.
        apiParamMap.put("code", new ParamData(code));
        return apiParamMap;
    }
}
