/*
 * Parses a reply through ResponseDataCode and, only when the state code is 0 and a result is
 * present, decodes that result with Gson into payDeatilInfo. A nonzero code, a missing result or a
 * decode exception leaves payDeatilInfo null, so callers check it before use.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDeatilInfo;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * QueryBillPayDetail reply; Result is the payment detail.
 */
public class PayDetailResponse extends ResponseDataCode {

    public PayDeatilInfo payDeatilInfo;

    public PayDetailResponse(String body) {
        super(body);
        if (mStateCode == 0 && result != null) {
            try {
                // A decode error is printed and swallowed, so the constructor never throws for
                // malformed result data.
                payDeatilInfo = GsonUtils.getGsson().fromJson(result, PayDeatilInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
