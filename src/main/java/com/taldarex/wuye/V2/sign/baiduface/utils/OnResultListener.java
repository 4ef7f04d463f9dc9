/*
 * A callback for face service requests, taking either a parsed result or a FaceError.
 */
package com.taldarex.wuye.V2.sign.baiduface.utils;

import com.taldarex.wuye.V2.sign.baiduface.exception.FaceError;

/**
 * 人脸服务请求的结果
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(FaceError error);
}
