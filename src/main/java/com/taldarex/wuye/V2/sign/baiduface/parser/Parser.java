/*
 * Turns a JSON response string into a typed result, reporting failures as FaceError.
 */
package com.taldarex.wuye.V2.sign.baiduface.parser;

import com.taldarex.wuye.V2.sign.baiduface.exception.FaceError;

/**
 * 解析接口
 *
 */
public interface Parser<T> {

    T parse(String json) throws FaceError;
}
