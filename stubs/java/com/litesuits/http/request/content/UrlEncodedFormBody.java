// Stand-in for LiteHttp (not served): an application/x-www-form-urlencoded body, UTF-8.
package com.litesuits.http.request.content;

import com.litesuits.http.data.NameValuePair;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class UrlEncodedFormBody extends HttpBody {

    private static final String CHARSET = "UTF-8";

    private final String content;

    public UrlEncodedFormBody(List<NameValuePair> list) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : list) {
            append(sb, pair.getName(), pair.getValue());
        }
        content = sb.toString();
    }

    public UrlEncodedFormBody(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            append(sb, entry.getKey(), entry.getValue());
        }
        content = sb.toString();
    }

    // A null value is sent as an empty one.
    private static void append(StringBuilder sb, String name, String value) {
        try {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(name, CHARSET)).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, CHARSET));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content.getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return content;
    }
}
