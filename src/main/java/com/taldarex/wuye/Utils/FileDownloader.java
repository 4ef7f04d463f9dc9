/*
 * Downloads a URL into a fixed external-storage folder on a background thread and reports the
 * outcome as an integer code through CallBack. downloadFile makes the folder and answers 1 at once
 * on the calling thread if a file of that name already exists. Otherwise request streams the
 * response into the file and posts 0 for success or 2 for failure to the main thread through
 * MainThreadPostUtils. One shared instance serves all callers.
 */
package com.taldarex.wuye.Utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    private boolean hasThan;
    /**
     * Ends with a separator so file names are appended directly.
     */
    private String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/taldarex/Manager"+File.separator;

    public interface CallBack{
        void setCode(int code);
    }

    /**
     * The holder class is initialized on the first getInstance call, creating the single instance
     * lazily.
     */
    private static class FileDownloaderHolder{
        final static FileDownloader mInstance = new FileDownloader();
    }

    public static FileDownloader getInstance(){
        return FileDownloaderHolder.mInstance;
    }

    public void downloadFile(String fileName, String path, CallBack callBack){
        createDir();
        // Existing files are never re-downloaded; a caller must delete one to fetch it again.
        if (hasSameFile(fileName)){
            callBack.setCode(1);
            return;
        }
        request(path,fileName,callBack);
    }

    private void request(final String path, final String fileName, final CallBack callBack){
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                HttpURLConnection conn = null;
                FileOutputStream outputStream = null;
                File file = null;
                boolean failed = false;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    // Connecting and each read give up after 10 seconds, which lands in the catch
                    // as a failure.
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    conn.connect();
                    is = conn.getInputStream();
                    // The file is created only after the response stream opens, so a failed
                    // connection leaves file null.
                    file = createFile(fileName);
                    outputStream = new FileOutputStream(file);
                    byte[] b = new byte[1024];
                    int temp;
                    while ((temp = is.read(b)) > 0) {
                        outputStream.write(b, 0, temp);
                    }
                } catch (Exception e) {
                    failed = true;
                    e.printStackTrace();
                } finally {

                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                final File finalFile = file;
                final boolean finalFailed = failed;
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result counts as failure and is deleted: a zero-byte response
                        // gives length 0, code 2 and no file left, so a later call will not treat
                        // it as existing.
                        if (finalFailed||finalFile==null||finalFile.length()==0){
                            callBack.setCode(2);
                            if (finalFile!=null){
                                finalFile.delete();
                            }
                            return;
                        }
                        callBack.setCode(0);
                    }
                });
            }
        }).start();
    }

    public boolean hasSameFile(String fileName){
        return isExist(fileName);
    }

    /**
     * createNewFile returns false without error when the file exists; the File is returned either
     * way, and FileOutputStream overwrites its contents.
     */
    public   File createFile(String fileName){
        File file = new File(SDPATH + fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private File createDir(){
        File dir = new File(SDPATH);
        // mkdir makes only the last level; mkdirs then creates missing parents such as /taldarex.
        dir.mkdir();
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }


    private boolean isExist(String fileName){
        return new File(SDPATH + fileName).exists();
    }

	public String getFileSavePath(String fileName){
		return SDPATH + fileName;
	}

}
