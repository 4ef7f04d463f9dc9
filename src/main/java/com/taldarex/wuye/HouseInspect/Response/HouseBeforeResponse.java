package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.HouseBeforeData;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * Reply of queryBeforeDeliveryData; Result holds the inspection bill key.
 */
public class HouseBeforeResponse extends ResponseDataCode {
    public HouseBeforeData roomBean;

    public HouseBeforeResponse(String data) {
        super(data);
        // Only a successful reply carries the payload; a malformed one leaves the field null.
        if (mStateCode == 0 && result != null) {
            try {
                roomBean = GsonUtils.getGsson().fromJson(result, HouseBeforeData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
