/*
 * Builds the request parameters for the maintenance bill pool: the current user id and account
 * code, followed by the five filters given to the constructor. It has the same keys as the
 * own-bills query except billproperty and billstate, which are left out.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query string of the maintenance bill pool. The pool screen passes, in order: page, page size,
 * maintenance type, time and project name.
 */
public class QueryMaintainPoolParameter extends ApiParameter {
    String currenpage;
    String pageSize;
    String maintain_type;
    String time;
    String project_name;

    public QueryMaintainPoolParameter(String currenpage, String pageSize, String maintain_type, String time, String project_name) {
        this.currenpage = currenpage;
        this.pageSize = pageSize;
        this.maintain_type = maintain_type;
        this.time = time;
        this.project_name = project_name;
    }

    /**
     * Each call creates a fresh map, and the user id and account code are read again on every
     * call. The five stored filters are added without any change or check.
     */
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("UserId", new ParamData(App.getMyApplication().getUserId_2()));
        apiParamMap.put("AccountCode", new ParamData(App.getMyApplication().getAccountCode()));
        apiParamMap.put("currenpage", new ParamData(currenpage));
        apiParamMap.put("pageSize", new ParamData(pageSize));
        apiParamMap.put("maintain_type", new ParamData(maintain_type));
        apiParamMap.put("time", new ParamData(time));
        apiParamMap.put("project_name", new ParamData(project_name));
        return apiParamMap;
    }
}
