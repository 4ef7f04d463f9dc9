// Stand-in for LiteHttp (not served): a file field of a multipart body read from a stream, which is closed afterwards.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamPart extends AbstractPart {

    private final InputStream in;
    private final String fileName;
    private final String mimeType;

    public InputStreamPart(String key, InputStream in, String fileName, String mimeType) {
        super(key);
        this.in = in;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    protected String getHeaders() {
        return "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + mimeType + "\r\n";
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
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
