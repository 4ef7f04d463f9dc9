/*
 * Registers a face image to a user in a group on the face cloud service in two form POSTs. reg()
 * uses the cached access token while it has not expired; otherwise it posts the client credentials
 * to the token path, parses and caches the token, and goes on to userAdd, which posts the image
 * with the token in the query string. Every outcome reaches the caller's OnResultListener,
 * failures as FaceError. The singleton shares one cached token across all callers, and the
 * requests run asynchronously through LiteHttpManager.
 */
package com.taldarex.wuye.V2.sign.baiduface;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.V2.sign.baiduface.exception.FaceError;
import com.taldarex.wuye.V2.sign.baiduface.model.AccessToken;
import com.taldarex.wuye.V2.sign.baiduface.model.RegResult;
import com.taldarex.wuye.V2.sign.baiduface.parser.AccessTokenParser;
import com.taldarex.wuye.V2.sign.baiduface.utils.OnResultListener;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * 人脸云服务：先取 access_token，再把人脸注册到用户组（地址 ApiContant.COMMON_URL_HEAD）
 */
public class APIService {

    private static final String TOKEN_PATH = "/oauth/2.0/token";
    private static final String REG_PATH = "/rest/2.0/face/v2/faceset/user/add";
    // 人脸应用的 key
    private static final String API_KEY = "wuye-face-ak";
    private static final String SECRET_KEY = "wuye-face-sk";

    private static APIService instance;
    /**
     * A token is stored here only after it has been fetched and found not expired.
     */
    private AccessToken accessToken;

    /**
     * A synchronized lazy singleton, so all callers share the one token cache.
     */
    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * With a valid cached token this goes straight to userAdd; otherwise it fetches a token first,
     * and a token or parse failure goes to listener.onError without any attempt to register.
     */
    public void reg(final OnResultListener<RegResult> listener, final String image, final String groupId, final String userId) {
        if (accessToken != null && !accessToken.hasExpired()) {
            userAdd(listener, image, groupId, userId);
            return;
        }
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("grant_type", "client_credentials"));
        params.add(new NameValuePair("client_id", API_KEY));
        params.add(new NameValuePair("client_secret", SECRET_KEY));
        post(TOKEN_PATH, params, new OnResultListener<String>() {
            @Override
            public void onResult(String json) {
                try {
                    AccessToken token = new AccessTokenParser().parse(json);
                    // A token that counts as expired on arrival, such as an empty access_token or
                    // an expires_in of 0, is reported as error 110 and is not cached.
                    if (token.hasExpired()) {
                        listener.onError(new FaceError(110, "Access token invalid"));
                        return;
                    }
                    // The token is stored before userAdd because userAdd reads it from this field.
                    accessToken = token;
                    userAdd(listener, image, groupId, userId);
                } catch (FaceError e) {
                    listener.onError(e);
                }
            }

            @Override
            public void onError(FaceError error) {
                listener.onError(error);
            }
        });
    }

    private void userAdd(final OnResultListener<RegResult> listener, String image, String groupId, String userId) {
        List<NameValuePair> params = new LinkedList<>();
        // The same userId is sent as both uid and user_info.
        params.add(new NameValuePair("uid", userId));
        params.add(new NameValuePair("user_info", userId));
        params.add(new NameValuePair("group_id", groupId));
        params.add(new NameValuePair("image", image));
        params.add(new NameValuePair("action_type", "replace"));
        // Only the token travels in the query string; the other fields go in the form body.
        post(REG_PATH + "?access_token=" + accessToken.getAccessToken(), params, new OnResultListener<String>() {
            @Override
            public void onResult(String json) {
                try {
                    JSONObject o = new JSONObject(json);
                    // The server can report a failure inside a successful HTTP response, so
                    // error_code is checked before a result is built, e.g. error_code 222 becomes
                    // FaceError(222, error_msg).
                    if (o.has("error_code")) {
                        listener.onError(new FaceError(o.optInt("error_code"), o.optString("error_msg")));
                        return;
                    }
                    RegResult result = new RegResult();
                    result.setLogId(o.optLong("log_id"));
                    result.setJsonRes(json);
                    listener.onResult(result);
                } catch (JSONException e) {
                    // 11000 marks a body that is not valid JSON.
                    listener.onError(new FaceError(11000, "Json parse error", e));
                }
            }

            @Override
            public void onError(FaceError error) {
                listener.onError(error);
            }
        });
    }

    private void post(String path, List<NameValuePair> params, final OnResultListener<String> listener) {
        // Every path is appended to ApiContant.COMMON_URL_HEAD, and the body is URL-encoded form
        // data.
        StringRequest request = new StringRequest(ApiContant.COMMON_URL_HEAD + path);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                listener.onResult(data);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Code -1 marks a transport failure, which keeps it apart from codes sent by the
                // server.
                listener.onError(new FaceError(-1, "网络请求失败", e));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
