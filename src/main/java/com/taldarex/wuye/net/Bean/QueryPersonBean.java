package com.taldarex.wuye.net.Bean;

import java.util.List;

/**
 * Reply of the org people query: {"StateCode":0,"ErrorMsg":"","Result":[...]}.
 */
public class QueryPersonBean {
    public int StateCode;
    public String ErrorMsg;
    public List<QueryPersonInfo> Result;
}
