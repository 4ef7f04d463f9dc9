package com.taldarex.wuye.net;

import org.json.JSONObject;

/**
 * Common reply of the lsServer interfaces: {"result": "0"|"1", "msg": "..."} plus the payload keys.
 */
public class ResponseData {

    public static final String CODE_OK = "0";      // 成功
    public static final String CODE_FAIL = "1";    // 失败

    public JSONObject mObject;
    public String mResult;
    public String mMsg;

    /**
     * A body that is not JSON leaves mObject, mResult and mMsg null.
     */
    public ResponseData(String body) {
        try {
            mObject = new JSONObject(body);
            mResult = mObject.has("result") ? mObject.getString("result") : null;
            mMsg = mObject.optString("msg", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
