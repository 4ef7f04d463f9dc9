/*
 * Downloads one image of a record through Glide on the thread that runs it and shows it in an
 * ImageView; the image is either the sign image or the meter image. run() blocks on the
 * FutureTarget, then posts to the main thread, which writes the file's absolute path back into the
 * record and decodes it into the view. The ImageView is held weakly and checked both before the
 * download and after it. If the view is gone, the file is missing or empty, or the download fails
 * or is interrupted, restoreUrl puts the original URL back.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

public class GetGlideFileTask implements Runnable {
    private WeakReference<ImageView> weakReference;
    private EnertgyRecordInfo enertgyRecordInfo;
    /**
     * Selects which record field is read, cleared and later overwritten: the sign URL when true,
     * the meter URL when false.
     */
    private boolean isSignUrl;

    public GetGlideFileTask(ImageView imageView, EnertgyRecordInfo info, boolean signUrl) {
        weakReference = new WeakReference<>(imageView);
        enertgyRecordInfo = info;
        isSignUrl = signUrl;
    }

    @Override
    public void run() {
        String url = null;
        try {
            final ImageView imageView = weakReference.get();
            if (imageView == null) {
                return;
            }
            if (isSignUrl) {
                url = enertgyRecordInfo.getSignUrl();
                // The URL field is cleared before downloading. It is set to the local path on a
                // successful download and restored to the original URL otherwise.
                enertgyRecordInfo.setSignUrl("");
            } else {
                url = enertgyRecordInfo.getMeterUrl();
                enertgyRecordInfo.setMeterUrl("");
            }
            Context context = imageView.getContext();
            FutureTarget<File> future =
                    Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // Blocks the running thread until Glide finishes the download or throws
            // ExecutionException.
            final File file = future.get();
            final String originalUrl = url;
            MainThreadPostUtils.post(new Runnable() {
                @Override
                public void run() {
                    final ImageView imageView = weakReference.get();
                    if (imageView == null) {
                        restoreUrl(originalUrl);
                        return;
                    }
                    if (file == null || !file.exists() || file.length() == 0) {
                        restoreUrl(originalUrl);
                        return;
                    }
                    String absolutePath = file.getAbsolutePath();
                    if (isSignUrl) {
                        enertgyRecordInfo.setSignUrl(absolutePath);
                    } else {
                        enertgyRecordInfo.setMeterUrl(absolutePath);
                    }
                    imageView.setImageBitmap(BitmapFactory.decodeFile(absolutePath));
                }
            });
        } catch (ExecutionException e) {
            e.printStackTrace();
            restoreUrl(url);
        } catch (InterruptedException e) {
            e.printStackTrace();
            restoreUrl(url);
            // Re-sets the interrupt flag that the InterruptedException cleared, so code further up
            // this thread can still see it.
            Thread.currentThread().interrupt();
        }
    }

    private void restoreUrl(String url) {
        if (isSignUrl) {
            enertgyRecordInfo.setSignUrl(url);
        } else {
            enertgyRecordInfo.setMeterUrl(url);
        }
    }
}
