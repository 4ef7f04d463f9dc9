/*
 * Opens a downloaded file with an installed app that handles its MIME type, and shows a toast when
 * the file is missing or when no app can open it.
 */
package com.taldarex.wuye.V2.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;

/**
 * 用手机上能打开该类型的应用打开已下载的文件
 */
public class OpenFileUtils {

    public static void openFiles(String filePath, Context context) {
        File file = new File(filePath);
        // A missing file is reported as a failed download, and no intent is sent.
        if (!file.exists()) {
            CommonToast.getInstance("文件下载失败").show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The MIME type comes from FileFormatUtils, based on the file path.
        intent.setDataAndType(Uri.fromFile(file), FileFormatUtils.getFileFormat(filePath));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonToast.getInstance("请下载可以打开该文件的软件").show();
        }
    }
}
