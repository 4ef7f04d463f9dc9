/*
 * Builds the parameters of a paged work-order list query. The user id and account code are read
 * once in the constructor, and the page, bill state and query type are passed in as strings.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class WorkOrdersApiParameter extends ApiParameter {
    String userid;
    String accountcode;
    String pageindex;
    String billstate;
    String querytype;

    /**
     * The user and account come from the session; the rest pick the page, the bill state and
     * the kind of query.
     */
    public WorkOrdersApiParameter(String pageindex, String billstate, String querytype) {
        // Read at construction, so an instance made before the session changes keeps the old user.
        this.userid = App.getMyApplication().getUserId_2();
        this.accountcode = App.getMyApplication().getAccountCode();
        this.pageindex = pageindex;
        this.billstate = billstate;
        this.querytype = querytype;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("userid", new ParamData(userid));
        apiParamMap.put("accountcode", new ParamData(accountcode));
        apiParamMap.put("pageindex", new ParamData(pageindex));
        apiParamMap.put("billstate", new ParamData(billstate));
        // All five values are sent as strings, the page index included, with no check for null.
        apiParamMap.put("querytype", new ParamData(querytype));
        return apiParamMap;
    }
}
