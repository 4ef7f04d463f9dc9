package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.ResponseData;

public class WorkOrdersResponse extends ResponseData {
    public WorkOrdersListInfo workOrdersListInfo;

    public WorkOrdersResponse(String data) {
        super(data);
        Gson gson = GsonUtils.getGsson();
        // The whole body is mapped, so "details" sits beside result and msg.
        workOrdersListInfo = gson.fromJson(data, WorkOrdersListInfo.class);
    }
}
