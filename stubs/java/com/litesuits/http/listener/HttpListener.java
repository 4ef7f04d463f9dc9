// Stand-in for LiteHttp (not served): request callbacks, all delivered on the main thread; each is a no-op by default.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public abstract class HttpListener<Data> {

    /** Before the request is sent. */
    public void onStart(AbstractRequest<Data> request) {
    }

    /** HTTP status below 400 and the body read. */
    public void onSuccess(Data data, Response<Data> response) {
    }

    /** No connection, an I/O error or HTTP status >= 400. */
    public void onFailure(HttpException e, Response<Data> response) {
    }

    /** After onSuccess or onFailure. */
    public void onEnd(Response<Data> response) {
    }
}
