/*
 * Builds the request parameters for a reward detail query: the account code and user id read from
 * the application on construction, plus the given entity type id.
 */
package com.taldarex.wuye.Personal.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class MyRewardDetaileParameter extends ApiParameter {
    private String accountCode = App.getMyApplication().getAccountCode();
    private String userid = App.getMyApplication().getUserId_2();
    private String entitytypeid;

    /**
     * The entity type id is forwarded unchecked, so a null goes into the map as it is.
     */
    public MyRewardDetaileParameter(String entitytypeid) {
        this.entitytypeid = entitytypeid;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("accountcode",new ApiParamMap.ParamData(accountCode));
        paramMap.put("userid",new ApiParamMap.ParamData(userid));
        paramMap.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        return paramMap;
    }
}
