/*
 * A plain holder for the log id and the raw JSON text of a face service reply.
 */
package com.taldarex.wuye.V2.sign.baiduface.model;

/**
 * 人脸服务的应答：log_id 和原始 json
 */
public class ResponseResult {

    private long logId;
    private String jsonRes;

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
