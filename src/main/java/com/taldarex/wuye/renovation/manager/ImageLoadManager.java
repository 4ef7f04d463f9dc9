/*
 * Downloads every source and app image referenced by a set of renovation records into the
 * renovation folder, with one asynchronous request per URL. Each URL raises a shared counter on
 * DataSynchronizationActivity before its request is queued. Each completion notifies observers
 * with the integer 1 on success or a message string on failure, so observers can count finished
 * downloads against that counter. Progress text goes to the supplied TextView.
 */
package com.taldarex.wuye.renovation.manager;

import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.response.Response;

import java.io.File;
import java.util.List;
import java.util.Observable;

public class ImageLoadManager extends Observable {
    private String name = "";
    /**
     * Created lazily by getInstance; the synchronized method guards only this creation.
     */
    public static ImageLoadManager imageLoadManager;
    public static synchronized ImageLoadManager getInstance(){
        if (imageLoadManager == null){
            imageLoadManager = new ImageLoadManager();
        }
        return imageLoadManager;
    }

    public void downImage(RenovationRecordsBean renovationRecordsBean, final TextView dataSynchronizationTextView){
        // File.delete removes the renovation folder only while it is empty, so the images of the
        // other bill state's records (a sync calls this once per state and keeps those rows) stay.
        File file = new File(FileUtil.taldarex_renovation_path);
        if (file.exists()) {
            file.delete();
        }
        for (int i = 0; i < renovationRecordsBean.getRecords().size(); i++) {
            List<String> stringList = renovationRecordsBean.getRecords().get(i).getSrcfile();
            // The app file URLs are appended to the list returned by getSrcfile, so one inner loop
            // covers both sets of images.
            stringList.addAll(renovationRecordsBean.getRecords().get(i).getAppfile());
            for (int j = 0; j < stringList.size(); j++) {
                // Raised once per URL before its request starts, so the total is known before any
                // callback runs.
                DataSynchronizationActivity.mUpdateCount++;
                name = Utils.getImageUrlName(stringList.get(j));
                final String imageName = name;
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
                // The local file is named from the URL, so two URLs that yield the same name write
                // to the same file.
                FileRequest fileRequest = new FileRequest(stringList.get(j), FileUtil.taldarex_renovation_path + name);
                fileRequest.setHttpListener(new HttpListener<File>() {
                    @Override
                    public void onSuccess(File downloadedFile, Response<File> response) {
                        super.onSuccess(downloadedFile, response);
                        DataSynchronizationTextViewUtils.setSaveSuccess(dataSynchronizationTextView, downloadedFile.getName());
                        // setChanged is needed before every notifyObservers, or Observable skips
                        // the notification.
                        setChanged();
                        notifyObservers(1);
                    }

                    @Override
                    public void onFailure(HttpException e, Response<File> response) {
                        super.onFailure(e, response);
                        setChanged();
                        notifyObservers("该图片下载失败！");
                        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, imageName);
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,e.getMessage());
                    }
                });
                LiteHttpManager.getInstance().executeAsync(fileRequest);
            }
        }
    }
}
