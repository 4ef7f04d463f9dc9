package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * Reply of reformBillList; Result is the house's rectification form.
 */
public class RecheckFormListResponse extends ResponseDataCode {
    public RecheckFormListBean mRecheckFormListBean;

    public RecheckFormListResponse(String data) {
        super(data);
        // Only a successful reply carries the payload; a malformed one leaves the field null.
        if (mStateCode == 0 && result != null) {
            try {
                mRecheckFormListBean = GsonUtils.getGsson().fromJson(result, RecheckFormListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
