package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * Reply of startCheckHouse and queryCheckHouse; Result is the RoomBean to keep locally.
 */
public class HouseDetailResponse extends ResponseDataCode {
    public RoomBean roomBean;

    public HouseDetailResponse(String data) {
        super(data);
        // Only a successful reply carries the payload; a malformed one leaves the field null.
        if (mStateCode == 0 && result != null) {
            try {
                roomBean = GsonUtils.getGsson().fromJson(result, RoomBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
