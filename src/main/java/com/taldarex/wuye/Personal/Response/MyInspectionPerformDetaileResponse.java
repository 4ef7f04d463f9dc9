/*
 * Wraps a response: the base class handles the raw JSON first, then the whole same string is
 * parsed again with the shared Gson into MyInspectionPerformDetaileInfo.
 */
package com.taldarex.wuye.Personal.Response;

import com.taldarex.wuye.Personal.bean.MyInspectionPerformDetaileInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class MyInspectionPerformDetaileResponse extends ResponseData {
    public MyInspectionPerformDetaileInfo mMyInspectionPerformDetaileInfo;


    public MyInspectionPerformDetaileResponse(String jsonString) {
        super(jsonString);
        mMyInspectionPerformDetaileInfo = GsonUtils.getGsson().fromJson(jsonString, MyInspectionPerformDetaileInfo.class);
    }
}
