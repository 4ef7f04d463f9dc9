package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.WarrantyTypeListBean;
import com.taldarex.wuye.net.ResponseData;

public class WarryantyTypeResponse extends ResponseData {
    public WarrantyTypeListBean warrantyTypeListBean;

    public WarryantyTypeResponse(String data) {
        super(data);
        Gson gson = GsonUtils.getGsson();
        // The whole body is mapped, so "details" sits beside result and msg.
        warrantyTypeListBean = gson.fromJson(data, WarrantyTypeListBean.class);
    }
}
