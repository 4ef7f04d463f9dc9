package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * Reply of hsinspectionBillList; Result is one page of orders.
 */
public class HouseInspectListResponse extends ResponseDataCode {
    public HouseInspectListBean mHouseStateBean;

    public HouseInspectListResponse(String data) {
        super(data);
        // Only a successful reply carries the payload; a malformed one leaves the field null.
        if (mStateCode == 0 && result != null) {
            try {
                mHouseStateBean = GsonUtils.getGsson().fromJson(result, HouseInspectListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
