/*
 * Parses the whole response body into a UserInfoItem, not a nested field, and keeps the unparsed
 * body in rawData.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.net.ResponseData;

/**
 * login response
 */
public class LoginResponse extends ResponseData {
    public UserInfoItem userInfoItem;
    public String rawData;

    public LoginResponse(String data) {
        super(data);

        Gson gson = GsonUtils.getGsson();
        // The base constructor has already run on the same string, so the body is processed twice.
        rawData = data;
        userInfoItem = gson.fromJson(rawData, UserInfoItem.class);
    }
}
