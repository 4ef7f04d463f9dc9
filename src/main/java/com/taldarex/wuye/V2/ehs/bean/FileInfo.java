/*
 * Serializable holder for one file entry: name, url, local path, selection state, thumbnail bitmap
 * and size fields. It also has helpers that turn a numeric file kind into a folder name, build a
 * folder path on external storage from that name, and strip a parent path from a file name. The
 * name returned by getFileType is the form getSaveFilePath takes as its argument.
 */
package com.taldarex.wuye.V2.ehs.bean;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.Serializable;

public class FileInfo implements Serializable{

    private static final long serialVersionUID = 2072893447591548402L;

    /**
     * These are the numeric kinds getFileType accepts. 0 gives "learn_type" and every other value,
     * for example 5, gives "sas_type".
     */
    public static final int FILE_INFO_LEARN_TYPE = 0;
    public static final int FILE_INFO_SAS_TYPE = 1;

    public String name;
    public String url;
    public String filePath;
    public boolean isSelect;
    public Bitmap bitmap;
    public int size;
    public String fileSize;
    public String type;


    /**
     * 根据文件类型，获取类型名称。
     */
    public String getFileType(int fileType){
        if(fileType == FILE_INFO_LEARN_TYPE){
            return "learn_type";
        }else{
            return "sas_type";
        }
    }


    /**
     * 根据文件类型，获取指定的文件存放路径名。
     */
    public String getSaveFilePath(String fileType){
        // For "learn_type" this gives <external storage>/taldarex/Manager/learn_type. The directory
        // is not created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/taldarex/" + "Manager" + File.separator + fileType;
    }

    /**
     * 去除文件名中的父路径部分
     */
    public String replaceFileType(String fileName,String fileParent){
        // String.replace removes every occurrence of the parent, not only a leading one. For
        // example, "/a/b/c.txt" with "/a/b/" gives "c.txt", and a null parent returns the name
        // unchanged.
        if(null != fileParent){
            return fileName.replace(fileParent,"");
        }
        return fileName;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", isSelect=" + isSelect +
                ", bitmap=" + bitmap +
                ", size=" + size +
                ", fileSize='" + fileSize + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
