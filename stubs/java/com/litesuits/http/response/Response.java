// Stand-in for LiteHttp (not served): the outcome of one request: status, result and any failure.
package com.litesuits.http.response;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

public class Response<T> {

    private final AbstractRequest<T> request;
    private final HttpStatus httpStatus;
    private final T result;
    private final HttpException exception;

    public Response(AbstractRequest<T> request, HttpStatus httpStatus, T result, HttpException exception) {
        this.request = request;
        this.httpStatus = httpStatus;
        this.result = result;
        this.exception = exception;
    }

    /** Never null: code 0 when the server gave no answer. */
    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    public T getResult() {
        return result;
    }

    /** Null when the request succeeded. */
    public HttpException getException() {
        return exception;
    }
}
