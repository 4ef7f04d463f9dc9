/*
 * Parses a JSON string straight into an AgencyTaskBean with the shared Gson instance; the raw
 * string is not kept.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.AgencyTaskBean;

public class AgencyTaskResponse {
    public AgencyTaskBean agencyTaskBean;

    public AgencyTaskResponse(String data) {
        Gson gson = GsonUtils.getGsson();
        agencyTaskBean = gson.fromJson(data, AgencyTaskBean.class);
    }
}
