/*
 * Describes a request body as file parts, JSON text and plain string fields.
 */
package com.taldarex.wuye.V2.sign.baiduface.model;

import java.io.File;
import java.util.Map;

public interface RequestParams {

    Map<String, File> getFileParams();

    String  getJsonParams();

    Map<String, String> getStringParams();

}
