/*
 * Maps a file name's lower-cased extension to a MIME type through a fixed table, and uses that
 * type both to build view intents and to sort attachments. viewIntent wraps the path in a
 * FileProvider content Uri and grants read access. checkFile uses it to open a file saved by
 * FileDownloader and shows a toast when starting the viewer fails. getFilesOfType copies each
 * FileShowBean into an AccessoryFileShowBean and files it under video, image or document by the
 * type's prefix.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * File types by extension: MIME types, intents that open a file, attachment grouping.
 */
public class FileFormatUtils {

    /**
     * Pairs of extension and MIME type, with each extension in lower case and including its dot;
     * the lookup scans them in order and takes the first match.
     */
    private static final String[][] MIME_TYPES = {
            {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}, {".png", "image/png"},
            {".gif", "image/gif"}, {".bmp", "image/bmp"}, {".webp", "image/webp"},
            {".mp4", "video/mp4"}, {".3gp", "video/3gpp"}, {".avi", "video/x-msvideo"},
            {".mov", "video/quicktime"}, {".mp3", "audio/mpeg"}, {".amr", "audio/amr"},
            {".pdf", "application/pdf"}, {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"}, {".pps", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".txt", "text/plain"}, {".zip", "application/zip"}, {".apk", "application/vnd.android.package-archive"}
    };

    // MIME type of a file name; unknown extensions give the wildcard type.
    public static String getFileFormat(String fileName) {
        // Example: "Report.PDF" gives ".pdf" and so "application/pdf"; a name with no dot gives ""
        // and matches no entry.
        String ext = extension(fileName);
        for (String[] type : MIME_TYPES) {
            if (type[0].equals(ext)) {
                return type[1];
            }
        }
        return "*/*";
    }

    public static Intent getWordFileIntent(String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent getExcelFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }

    public static Intent getPptFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getTextFileIntent(String path) {
        return viewIntent(path, "text/plain");
    }

    /** Opens a file already downloaded by FileDownloader with an app for its type. */
    public static void checkFile(String fileName, Context context) {
        // The path is FileDownloader's save location for this name; this method does not check
        // that the file exists.
        String path = FileDownloader.getInstance().getFileSavePath(fileName);
        Intent intent = viewIntent(path, getFileFormat(fileName));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the viewer, such as no app for the type, shows this toast
            // instead of crashing.
            CommonToast.getInstance("请下载可以观看的软件").show();
        }
    }

    /** Attachments grouped under "video", "image" and "document"; each list is never null. */
    public static Map<String, List<AccessoryFileShowBean>> getFilesOfType(List<FileShowBean> files) {
        Map<String, List<AccessoryFileShowBean>> map = new HashMap<>();
        List<AccessoryFileShowBean> videos = new ArrayList<>();
        List<AccessoryFileShowBean> images = new ArrayList<>();
        List<AccessoryFileShowBean> documents = new ArrayList<>();
        if (files != null) {
            for (FileShowBean file : files) {
                AccessoryFileShowBean bean = new AccessoryFileShowBean();
                bean.setPk_billdoc(file.getPk_billdoc());
                bean.setFilename(file.getFilename());
                bean.setSrcfile(file.getSrcfile());
                bean.setDelete(false);
                // The file name decides the type; the source name is used only when the file name
                // is null.
                String name = file.getFilename() != null ? file.getFilename() : file.getSrcfile();
                String type = getFileFormat(name);
                if (type.startsWith("video")) {
                    videos.add(bean);
                } else if (type.startsWith("image")) {
                    images.add(bean);
                } else {
                    documents.add(bean);
                }
            }
        }
        // All three keys are present even for a null or empty input, so callers can read each list
        // without a null check.
        map.put("video", videos);
        map.put("image", images);
        map.put("document", documents);
        return map;
    }

    private static Intent viewIntent(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets a non-activity context start the intent, and the read grant lets the
        // receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A content URI from the app's FileProvider: a file URI throws FileUriExposedException on
        // Android 7 and later.
        Uri uri = FileProvider.getUriForFile(App.mContext, App.mContext.getPackageName() + ".download.fileprovider", new File(path));
        intent.setDataAndType(uri, type);
        return intent;
    }

    private static String extension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // lastIndexOf takes only the final extension, so "a.tar.zip" gives ".zip"; Locale.US keeps
        // lower-casing the same in every device locale.
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.US);
    }
}
