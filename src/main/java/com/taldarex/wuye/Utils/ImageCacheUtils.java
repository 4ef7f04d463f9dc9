/*
 * Gives the app two folders, a kept photo folder and a temporary cache folder. Each is on external
 * storage when the platform offers it and on internal storage otherwise, and each is made on
 * demand. New files get names from newFileName, a timestamp plus a rolling counter, and getPath
 * turns a picked image into a readable path. Every compress entry point funnels into compress,
 * which shrinks the picture by halving until no side exceeds MAX_SIDE and then writes it through
 * writeJpeg at the shared quality. When reading or writing fails, the source file is handed back
 * instead.
 */
package com.taldarex.wuye.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.taldarex.wuye.V2.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Photo files: where they are kept, saving, compressing and deleting them.
 */
public class ImageCacheUtils {

    // JPEG quality used when compressing; NewOrdersPostManager sets it from the server.
    public static int quality = 50;

    // Longest side of a compressed picture.
    private static final int MAX_SIDE = 1280;

    /**
     * Counter appended to file names by newFileName. It runs 1 to 999, then wraps to 0, and is
     * only changed under that method's class lock.
     */
    private static int sCount;

    /** Folder for the app's photos (camera shots, signatures, compressed copies kept). */
    public static File getFileDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so an images folder
        // under internal storage is used instead. The mkdirs result is not checked.
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Folder for temporary files (upload copies, downloaded media). */
    public static File getCacheFile(Context context) {
        // Same fallback as getFileDir: the internal cache is used when there is no external cache.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String createImageFilePath() {
        // Reads App.mContext, which is set only once App.onCreate has run. This only builds a
        // path; no file is created.
        return createImageFilePath(getFileDir(App.mContext));
    }

    public static String createImageFilePath(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, newFileName()).getAbsolutePath();
    }

    /** Saves the bitmap as a JPEG in the photo folder and returns its path, or null. */
    public static String saveImage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getFileDir(context), newFileName());
        // Uses quality 100 rather than the shared quality, so the saved picture keeps full JPEG
        // quality. Returns null when the write fails.
        return writeJpeg(bitmap, file, 100) ? file.getAbsolutePath() : null;
    }

    /** Turns a picked image's Uri into a file path (a copy in the cache when there is no path). */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file Uris already carry a path, which is returned without checking that the file exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // For content Uris the media DATA column is tried first. An exception here is logged,
            // and the method falls through to copying.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // A path that is missing on disk is not used, so the stream copy below runs
                    // instead.
                    if (path != null && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy gets a fresh name in the cache folder, so each call with the same Uri makes
        // another file.
        File copy = new File(getCacheFile(context), newFileName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // With no stream from the resolver the image cannot be read, so there is no path
                // to give.
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Compressed copy for upload, in the cache folder under the same file name. If the picture
     * cannot be read, the original file is returned.
     */
    public static File compressedPicture(String path) {
        if (path == null) {
            // A null path yields a File with an empty path rather than null, so callers can still
            // call methods on the result.
            return new File("");
        }
        // The copy keeps the source's file name. Two pictures with the same name from different
        // folders therefore write the same cache file, and the later one replaces the earlier.
        return compress(path, new File(getCacheFile(App.mContext), new File(path).getName()));
    }

    /** Compressed copy without keeping it among the photos (a temporary file). */
    public static File imageCompressorNoSave(String path) {
        return compressedPicture(path);
    }

    /** Compressed copy under a new name in the given folder. */
    public static File imageCompressor(String path, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Unlike compressedPicture, each result gets a fresh name, so earlier copies stay.
        return compress(path, new File(dir, newFileName()));
    }

    public static File imageCompressor(Context context, String path) {
        return imageCompressor(path, getFileDir(context).getAbsolutePath());
    }

    public static void deleteFile(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null) {
                File file = new File(path);
                // Skips null entries, missing paths and directories. Whether a delete succeeded is
                // not checked.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    private static File compress(String path, File target) {
        File source = new File(path == null ? "" : path);
        if (!source.isFile()) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height, so no pixel memory is taken.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit. A 4000x3000 photo goes through 1 (4000), 2
        // (2000) and 4 (1000 and 750), so it is decoded at about 1000x750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // An undecodable file comes back unchanged, so a caller can tell whether compression
            // happened only by comparing paths.
            return source;
        }
        boolean ok = writeJpeg(bitmap, target, quality);
        // The bitmap is recycled straight after writing because it is not returned.
        bitmap.recycle();
        return ok ? target : source;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int jpegQuality) {
        OutputStream out = null;
        try {
            // FileOutputStream replaces any file already at this path.
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    private static synchronized String newFileName() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Names made within the same second differ only by this counter, so the third call gives
        // IMG_<yyyyMMdd_HHmmss>_3.jpeg.
        sCount = (sCount + 1) % 1000;
        return "IMG_" + time + "_" + sCount + ".jpeg";
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // Close failures are ignored, so a cleanup step cannot change the method's result.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
