package com.taldarex.wuye.net;

import java.util.HashMap;

/**
 * Request parameters by key, turned into the query string by ApiParameter.
 */
public class ApiParamMap extends HashMap<String, ApiParamMap.ParamData> {

    public static class ParamData {
        public String value;

        public ParamData(String value) {
            this.value = value;
        }
    }
}
