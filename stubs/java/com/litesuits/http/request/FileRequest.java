// Stand-in for LiteHttp (not served): a request that saves the response body to a file and yields that file.
package com.litesuits.http.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileRequest extends AbstractRequest<File> {

    private final File file;

    public FileRequest(String url, String savePath) {
        super(url);
        this.file = new File(savePath);
    }

    // A download cut short is deleted, so no partial file is left behind.
    @Override
    public File readResult(InputStream in, String charset) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        boolean done = false;
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            done = true;
        } finally {
            out.close();
            if (!done) {
                file.delete();
            }
        }
        return file;
    }
}
