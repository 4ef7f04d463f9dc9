package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.HouseStateBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * Reply of queryHouseStateByPk; Result is a HouseStateBean.
 */
public class HouseStateResponse extends ResponseDataCode {
    public HouseStateBean mInspectInfo;

    public HouseStateResponse(String data) {
        super(data);
        // Only a successful reply carries the payload; a malformed one leaves the field null.
        if (mStateCode == 0 && result != null) {
            try {
                mInspectInfo = GsonUtils.getGsson().fromJson(result, HouseStateBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
