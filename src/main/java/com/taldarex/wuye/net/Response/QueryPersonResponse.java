/*
 * Parses a JSON string directly into a QueryPersonBean with the shared Gson instance, without
 * using the ResponseData base class that the other responses extend.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.QueryPersonBean;

public class QueryPersonResponse {
    public QueryPersonBean queryPersonBean;

    public QueryPersonResponse(String data) {
        Gson gson = GsonUtils.getGsson();
        queryPersonBean = gson.fromJson(data, QueryPersonBean.class);
    }
}
