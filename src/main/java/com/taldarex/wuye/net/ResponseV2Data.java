/*
 * Parses a JSON response body into its code, message and data fields.
 */
package com.taldarex.wuye.net;

import org.json.JSONObject;

public class ResponseV2Data {

    public static int CODE_SUCCESS = 200;       // 服务器请求成功

    public static int CODE_ERROR = 406;         // 服务器处理失败
    public static int CODE_LOGIN_OVERDUE = 401;         // token失效


    public JSONObject mObject;

    public String mData;
    public int mCode;
    public String mMsg;

    public ResponseV2Data(String body) {
        try {
            mObject = new JSONObject(body);
            // Keys are read in order, so a missing message leaves mCode set but mMsg and mData
            // null; bad JSON leaves mCode 0, which matches no code above.
            mCode = mObject.getInt("code");
            mMsg = mObject.getString("message");
            mData = mObject.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
