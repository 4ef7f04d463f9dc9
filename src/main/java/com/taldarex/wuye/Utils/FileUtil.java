/*
 * Static helpers for the app's "/taldarex" folder on external storage: checking mount state,
 * building timestamped photo and video paths, deleting files, and validating a candidate file
 * against an already chosen path list. Each rejection in that check is explained to the user with
 * a CommonToast. getOutputMediaFileUri wraps getOutputMediaFile, and neither creates the media
 * file itself, only its directory.
 */
package com.taldarex.wuye.Utils;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileUtil {

    public final static String APP_SD_ROOT_DIR = "/taldarex";
    public final static String MEDIA_FILE_DIR = APP_SD_ROOT_DIR + "/Media";
    public final static String APP_SD_ROOT_DIR_MANAGER = APP_SD_ROOT_DIR + "/Manager";

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Built once at class load from the storage directory reported then.
     */
    public static String taldarex_renovation_path = Environment.getExternalStorageDirectory()
            + APP_SD_ROOT_DIR + "/renovation/" ;

    /**
     * 检测SD卡
     *
     * @return
     */
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    public static Uri getOutputMediaFileUri(int type) {
        File file = getOutputMediaFile(type);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Returns null when the Media directory cannot be created or type is neither MEDIA_TYPE_IMAGE
     * nor MEDIA_TYPE_VIDEO; names have one-second resolution, so two calls of the same type within
     * one second return the same path.
     */
    public static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + MEDIA_FILE_DIR);

        if ((mediaStorageDir.exists() == false)) {
            // 创建文件夹
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * 删除列表中的所有文件
     */
    public static void deleteListFile(List<String> filePathList) {
        // Null or empty lists are ignored, and each delete result is discarded.
        if (filePathList!=null&&filePathList.size()>0){
            for (String filePath:filePathList){
                deleteFile(filePath);
            }
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns true when nothing exists at the path, so false only means an existing file could
        // not be deleted.
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    /**
     * 检查文件是否可添加（路径非空、未重复添加、文件存在且大小不为0时返回true）
     */
    public static boolean checkPaths(List<String> pathList, String filePath){
        // Checks run in order: empty path, exact-string duplicate in pathList (skipped when the
        // list is null), existence, then zero length; the first failure shows its toast and
        // returns false.
        if (TextUtils.isEmpty(filePath)){
            CommonToast.getInstance("文件路径不能为空").show();
            return false;
        }
        if (pathList!=null){
            for (String path:pathList){
                if (path.equals(filePath)){
                    CommonToast.getInstance("文件重复添加").show();
                    return false;
                }
            }
        }
        File file=new File(filePath);
        if (!file.exists()){
            CommonToast.getInstance("文件不存在").show();
            return false;
        }
        if (file.length() == 0){
            CommonToast.getInstance("文件大小不能为0").show();
            return false;
        }
        return true;
    }

    /**
     * @param type
     * @param packageName
     * @param time
     * @return
     */
    public static String createFilePath(String type, String packageName,
                                        String time) {
        // Builds <external storage>/<type>[/<packageName>]/VID_<time>.mp4, e.g. type "Movies",
        // null packageName and time "123" give <external storage>/Movies/VID_123.mp4; mkdirs
        // creates the folders and its result is not checked.
        File storageDir = new File(Environment.getExternalStorageDirectory(),
                type);
        if (packageName != null) {
            storageDir = new File(storageDir, packageName);// packageName:包名
        }
        storageDir.mkdirs();
        String preTemplate = "VID_";
        String behaindTemplate = time;

        behaindTemplate += ".mp4";
        File file = new File(storageDir, preTemplate + behaindTemplate);
        return file.getAbsolutePath();
    }


}
