package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.AppRolesInfo;
import com.taldarex.wuye.net.ResponseData;

public class AppRolesResponse extends ResponseData {
    public AppRolesInfo appRolesInfo;

    public AppRolesResponse(String data) {
        super(data);
        Gson gson = GsonUtils.getGsson();
        // The whole body is mapped, so "roles" sits beside result and msg.
        appRolesInfo = gson.fromJson(data, AppRolesInfo.class);
    }
}
