// Stand-in for the Baidu face SDK's file helper (SDK not served here): tells whether a path names an existing file.
package com.baidu.idl.face.platform.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean existsFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
