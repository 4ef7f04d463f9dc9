// Stand-in for LiteHttp (not served): a failed request (no connection, I/O error or HTTP status >= 400).
package com.litesuits.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
