package com.taldarex.wuye.system;

import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.taldarex.wuye.V2.App;

/**
 * Multipart body that starts with the session's AccountCode and UserID; subclasses add their
 * parts to multipartBody.
 */
public class BaseMultipartBody {

    public MultipartBody multipartBody;

    public BaseMultipartBody() {
        multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
    }
}
