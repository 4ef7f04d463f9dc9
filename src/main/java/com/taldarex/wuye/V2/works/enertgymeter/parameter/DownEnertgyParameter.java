/*
 * Carries three request parameters for one API call. The constructor takes the account code and
 * user name from the application object plus a caller-given type, and buildExterParameter copies
 * the three strings into a new ApiParamMap under the keys accountcode, usercode and type.
 */
package com.taldarex.wuye.V2.works.enertgymeter.parameter;

import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class DownEnertgyParameter extends ApiParameter {
    private String mAccountcode = "";
    private String mUsercode = "";
    private String mType = "";

    /**
     * Account and user values are read once here, so a later change on the application object does
     * not reach an instance that has already been built.
     */
    public DownEnertgyParameter(String type) {
        mAccountcode = App.getMyApplication().getAccountCode();
        mUsercode = App.getMyApplication().getUserName();
        Log.d("LYW", "DownEnertgyParameter: " + mUsercode);
        mType = type;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode", new ApiParamMap.ParamData(mAccountcode));
        apiParamMap.put("usercode", new ApiParamMap.ParamData(mUsercode));
        apiParamMap.put("type", new ApiParamMap.ParamData(mType));
        return apiParamMap;
    }
}
