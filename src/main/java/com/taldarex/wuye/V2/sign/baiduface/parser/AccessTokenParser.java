/*
 * Turns a token response into an AccessToken that keeps the raw JSON. Missing keys do not fail:
 * optString and optInt give an empty string and 0. Only text that is not valid JSON raises
 * FaceError 11000, which wraps the cause.
 */
package com.taldarex.wuye.V2.sign.baiduface.parser;

import android.util.Log;

import com.taldarex.wuye.V2.sign.baiduface.exception.FaceError;
import com.taldarex.wuye.V2.sign.baiduface.model.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenParser implements Parser<AccessToken> {

    @Override
    public AccessToken parse(String json) throws FaceError {
        try {
            AccessToken token = new AccessToken();
            token.setJson(json);
            JSONObject jsonObject = new JSONObject(json);
            Log.e("HSL","json token->"+json);
            token.setAccessToken(jsonObject.optString("access_token"));
            token.setExpiresIn(jsonObject.optInt("expires_in"));
            return token;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new FaceError(11000, "Json parse error", e);
        }
    }
}
