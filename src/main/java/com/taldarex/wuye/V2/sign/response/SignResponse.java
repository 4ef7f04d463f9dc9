/*
 * Parses a sign reply, adding to the base ResponseData fields the single signInfo record and the
 * signList records. Each key is optional, and an absent key leaves its field null.
 */
package com.taldarex.wuye.V2.sign.response;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

import java.util.List;

/**
 * addSign 返回本次签到 signInfo；querySign 返回当天的签到 signList
 */
public class SignResponse extends ResponseData {
    public SignInfoItem signInfoItem;
    public List<SignInfoItem> signInfoItems;

    public SignResponse(String data) {
        super(data);
        try {
            if (mObject.has("signInfo")) {
                signInfoItem = GsonUtils.getGsson().fromJson(mObject.getString("signInfo"), SignInfoItem.class);
            }
            if (mObject.has("signList")) {
                signInfoItems = GsonUtils.getGsson().fromJson(mObject.getString("signList"),
                        new TypeToken<List<SignInfoItem>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
