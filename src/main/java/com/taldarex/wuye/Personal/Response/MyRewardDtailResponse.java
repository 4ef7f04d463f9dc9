/*
 * Wraps a response and parses the whole JSON string with the shared Gson into MyRewardDetaileInfo,
 * after the base class has handled it.
 */
package com.taldarex.wuye.Personal.Response;

import com.taldarex.wuye.Personal.bean.MyRewardDetaileInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class MyRewardDtailResponse extends ResponseData {
    public MyRewardDetaileInfo mMyRewardDetaileInfo;


    public MyRewardDtailResponse(String jsonString) {
        super(jsonString);
        mMyRewardDetaileInfo = GsonUtils.getGsson().fromJson(jsonString, MyRewardDetaileInfo.class);
    }
}
