/*
 * Builds the parameters for passing a work order on. Field initializers read the session's user
 * and account when the object is made, and the constructor adds the order key, its entity type and
 * the receiving person's key.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

/** updateWorkBillSingleturn: hands the order to another person. */
public class WorkSelectTurnParameter extends ApiParameter {

    String userid = App.getMyApplication().getUserIdString();
    String accountcode = App.getMyApplication().getAccountCode();
    String pk_bill;
    String entitytypeid;
    String pk_psn;

    public WorkSelectTurnParameter(String pk_bill, String entitytypeid, String pk_psn) {
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.pk_psn = pk_psn;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("pk_bill", new ParamData(pk_bill));
        apiParamMap.put("entitytypeid", new ParamData(entitytypeid));
        // All five values are put on each call, whether null or not.
        apiParamMap.put("pk_psn", new ParamData(pk_psn));
        return apiParamMap;
    }
}
