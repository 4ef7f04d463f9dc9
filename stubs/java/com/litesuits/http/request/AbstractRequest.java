// Stand-in for LiteHttp (not served): a request's url, method, body, listener and timeouts; subclasses read the result.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractRequest<T> {

    private final String url;
    private HttpMethods method = HttpMethods.Get;
    private HttpBody httpBody;
    private HttpListener<T> httpListener;
    // 0 means the client's default.
    private int connectTimeout;
    private int socketTimeout;

    protected AbstractRequest(String url) {
        this.url = url;
    }

    /** Turns the body of a successful answer into the result. */
    public abstract T readResult(InputStream in, String charset) throws IOException;

    public String getUrl() {
        return url;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    /** A body on a GET request turns it into a POST. */
    public void setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        if (httpBody != null && method == HttpMethods.Get) {
            method = HttpMethods.Post;
        }
    }

    public void setHttpBody(HttpBody httpBody, HttpMethods method) {
        this.httpBody = httpBody;
        this.method = method;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public void setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    @Override
    public String toString() {
        return method.getMethodName() + " " + url;
    }
}
