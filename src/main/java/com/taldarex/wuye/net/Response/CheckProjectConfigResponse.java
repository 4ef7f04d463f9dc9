/*
 * Reads the "clientInfo" string from the response object built by ResponseData and parses it into
 * a ProjectConfigItem, keeping the raw string alongside.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.login.bean.ProjectConfigItem;
import com.taldarex.wuye.net.ResponseData;

public class CheckProjectConfigResponse extends ResponseData {
    public ProjectConfigItem projectConfigItem;
    public String rawData;

    public CheckProjectConfigResponse(String data) {
        super(data);

        Gson gson = GsonUtils.getGsson();
        // Any exception here is printed and swallowed, so a missing key leaves both fields null,
        // and a parse failure leaves rawData set but projectConfigItem null.
        try {
            rawData = mObject.getString("clientInfo");
            LogUtils.i("DEV", "CheckProjectConfigResponse: clientInfo " + rawData);
            projectConfigItem = gson.fromJson(rawData, ProjectConfigItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
