package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.AerialBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * Reply of queryHouseListDatasByCheckHouse; Result is an AerialBean.
 */
public class RoomByAerialResponse extends ResponseDataCode {
    public AerialBean aerialInfo;

    public RoomByAerialResponse(String data) {
        super(data);
        // Only a successful reply carries the payload; a malformed one leaves the field null.
        if (mStateCode == 0 && result != null) {
            try {
                aerialInfo = GsonUtils.getGsson().fromJson(result, AerialBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
