// Stand-in for LiteHttp (not served): a raw body copied from a stream, which is closed afterwards.
package com.litesuits.http.request.content;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamBody extends HttpBody {

    private final InputStream in;

    public InputStreamBody(InputStream in) {
        this.in = in;
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
