/*
 * Parses the whole response body into a MyPerformanceItem, after the base ResponseData constructor
 * has run on the same string.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.MyPerformanceItem;
import com.taldarex.wuye.net.ResponseData;

/**
 * 我的绩效
 */
public class PerformanceResponse extends ResponseData {

    public MyPerformanceItem performanceItem;

    public PerformanceResponse(String data) {
        super(data);

        Gson gson = GsonUtils.getGsson();
        performanceItem = gson.fromJson(data, MyPerformanceItem.class);
    }

}
