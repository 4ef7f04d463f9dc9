package com.taldarex.wuye.net;

import org.json.JSONObject;

/**
 * Reply of the phoneServer interfaces: {"StateCode": 0, "ErrorMsg": "", "Result": ...}.
 * StateCode 0 is success; result keeps the Result value as JSON text (or the plain string).
 */
public class ResponseDataCode {

    public int mStateCode = -1;
    public String mErrorMsg;
    public String result;

    public ResponseDataCode(String body) {
        try {
            JSONObject object = new JSONObject(body);
            mStateCode = object.optInt("StateCode", -1);
            mErrorMsg = object.optString("ErrorMsg", null);
            Object value = object.opt("Result");
            result = value == null || value == JSONObject.NULL ? null : value.toString();
        } catch (Exception e) {
            e.printStackTrace();
            mErrorMsg = "数据解析失败";
        }
    }
}
