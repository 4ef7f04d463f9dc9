package com.taldarex.wuye.V2.works.ownerinfomation.response;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.net.ResponseData;

import java.util.Observable;

/**
 * 业户信息 reply: the whole body is the HolderInfo.
 */
public class HolderResponse extends ResponseData {
    public HolderInfo holderInfo;

    public HolderResponse(String data) {
        super(data);
        // HolderInfo extends Observable, whose private fields Gson may not touch on newer JVMs.
        holderInfo = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass() == Observable.class;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create().fromJson(data, HolderInfo.class);
    }
}
