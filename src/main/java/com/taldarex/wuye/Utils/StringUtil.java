package com.taldarex.wuye.Utils;

import com.taldarex.wuye.V2.App;

/**
 * String resources outside an activity.
 */
public class StringUtil {

    public static String getStringId(int resId) {
        return App.mContext.getString(resId);
    }
}
