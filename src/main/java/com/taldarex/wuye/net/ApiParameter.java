/*
 * Builds a GET query string from the parameters an overriding class returns from
 * buildExterParameter, adding the token only when needSessionKey allows it, then os and version.
 * Pairs are written in sorted key order, each followed by '&', and mobileinfo is appended last.
 */
package com.taldarex.wuye.net;

import com.taldarex.wuye.Manager.MobileInformation;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiParameter {

    /**
     * 构建请求的参数值
     */
    public ApiParamMap buildExterParameter(){
        return new ApiParamMap();
    }

    /**
     * Defaults to false, so the token is left out unless an override returns true.
     */
    public boolean needSessionKey(){
        return false;
    }

    /**
     * 生成 Get 请求 URL 地址
     */
    public String getRequestString() {
        String params = "";
        String value;

        ApiParamMap paramMap = buildExterParameter();

        String token = App.getMyApplication().getToken();
        if (!Utils.isStringEmpty(token) && needSessionKey()){
            paramMap.put("token",new ApiParamMap.ParamData(token));
        }
        paramMap.put("os",new ApiParamMap.ParamData("android"));
        paramMap.put("version",new ApiParamMap.ParamData(Utils.getVersion()));
        // 将 Key 放入 List，并按 Key 对参数排序
        List<String> keyList = new ArrayList<>(paramMap.keySet());
        // Example: keys version, os and token are written as os, token, version.
        Collections.sort(keyList);

        // 遍历所有参数，并根据参数内容构造出参数字符串
        for (String key : keyList) {
            value = paramMap.get(key).value;
            params += key + "=" + value + "&";
        }
        params += "mobileinfo=" + MobileInformation.getInstance().toString();
        return "?" + params;
    }
}
