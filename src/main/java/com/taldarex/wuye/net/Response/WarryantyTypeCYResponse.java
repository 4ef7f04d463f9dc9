/*
 * Parses the full response body into a WarrantyTypeListCYBean with the shared Gson instance, after
 * the base ResponseData constructor has handled the same string.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.WarrantyTypeListCYBean;
import com.taldarex.wuye.net.ResponseData;

public class WarryantyTypeCYResponse  extends ResponseData {
    public WarrantyTypeListCYBean warrantyTypeListBean;

    public WarryantyTypeCYResponse(String data) {
        super(data);
        Gson gson = GsonUtils.getGsson();
        warrantyTypeListBean = gson.fromJson(data, WarrantyTypeListCYBean.class);
    }
}
