/*
 * Parses the full response body into a SkillsListInfo with the shared Gson instance, after the
 * base ResponseData constructor has processed the same string.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.SkillsListInfo;
import com.taldarex.wuye.net.ResponseData;

public class RequestSkillResponse   extends ResponseData{
    public SkillsListInfo skillsListInfo;
    public RequestSkillResponse(String data) {
        super(data);
        Gson gson = GsonUtils.getGsson();
        skillsListInfo = gson.fromJson(data, SkillsListInfo.class);
    }
}
