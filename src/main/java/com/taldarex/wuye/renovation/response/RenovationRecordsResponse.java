/*
 * Parses a reply twice: the base ResponseData constructor takes the raw text, then Gson maps the
 * same text onto a RenovationRecordsBean that callers read from the public field.
 */
package com.taldarex.wuye.renovation.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;

/**
 * Reply of loadDecorateReformsAndroid: {"result": "0", "msg": "", "records": [...]}.
 */
public class RenovationRecordsResponse extends ResponseData {
    public RenovationRecordsBean renovationRecordsBean;

    public RenovationRecordsResponse(String data) {
        super(data);
        try {
            renovationRecordsBean = GsonUtils.getGsson().fromJson(data, RenovationRecordsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
