/*
 * Resolves a picked document Uri to a local path. A file-scheme Uri gives its own path. Any other
 * scheme is copied into a documents folder in the app cache, named by the provider's display name,
 * or by the Uri's last segment when there is none. The copy streams in 8 KB blocks, and both
 * streams are closed on every path. A failed read or a missing name gives null.
 */
package com.taldarex.wuye.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri of a document picked in the system chooser into a file path.
 */
public class FileChooseUtil {

    private final Context context;

    private FileChooseUtil(Context context) {
        // Holds the application context, so the helper keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static FileChooseUtil getInstance(Context context) {
        return new FileChooseUtil(context);
    }

    /**
     * A file Uri gives its path; a content Uri is copied into the cache under its display name,
     * so the path keeps the file's extension. Null when it cannot be read.
     */
    public String getChooseFileResultPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = displayName(uri);
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "documents");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // new File(name).getName() drops any directory part of the name, so the copy stays inside
        // the cache folder; a later file with the same name overwrites the earlier copy.
        File target = new File(dir, new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, and only the n bytes actually read are written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Asks the provider for its display-name column; it gives null when the query throws or
     * returns no row.
     */
    private String displayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
