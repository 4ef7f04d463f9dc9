// Stand-in for LiteHttp (not served): a multipart/form-data body of string and stream parts.
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBody extends HttpBody {

    private final String boundary = "----LiteHttp" + UUID.randomUUID().toString().replace("-", "");
    private final List<AbstractPart> parts = new ArrayList<>();

    // A null part (e.g. a file that could not be opened) is left out.
    public MultipartBody addPart(AbstractPart part) {
        if (part != null) {
            parts.add(part);
        }
        return this;
    }

    /** A file field named after the file. */
    public MultipartBody addPart(String key, File file, String mimeType) throws FileNotFoundException {
        return addPart(new InputStreamPart(key, new FileInputStream(file), file.getName(), mimeType));
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (AbstractPart part : parts) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            part.writeTo(out);
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }
}
