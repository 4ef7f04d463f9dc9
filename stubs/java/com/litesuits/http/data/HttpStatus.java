// Stand-in for LiteHttp (not served): the status line of a response (code 0 when no answer came).
package com.litesuits.http.data;

public class HttpStatus {

    private final int code;
    private final String description;

    public HttpStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return code + " " + description;
    }
}
