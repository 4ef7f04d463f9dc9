/*
 * Parses the full response body into a CerificateListInfo with the shared Gson instance, after
 * ResponseData has handled the same string.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.CerificateListInfo;
import com.taldarex.wuye.net.ResponseData;

public class RequestCerificateResponse  extends ResponseData {
    public CerificateListInfo cerificateListInfo;

    public RequestCerificateResponse(String data) {
        super(data);

        Gson gson = GsonUtils.getGsson();
        cerificateListInfo  = gson.fromJson(data, CerificateListInfo.class);
    }
}
