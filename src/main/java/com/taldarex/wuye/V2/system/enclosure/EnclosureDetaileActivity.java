/*
 * Shows one attachment whose address arrives as the "url" extra. Addresses containing an image
 * extension are loaded straight into the ImageView with Glide. Videos and all other files are
 * first downloaded on a background thread into the image cache directory. The main-thread Handler
 * then either starts the video player with the local path or passes the path to OpenFileUtils, and
 * this activity finishes itself. The loading dialog is shown before the worker thread starts and
 * hidden in the callback it posts.
 */
package com.taldarex.wuye.V2.system.enclosure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.OpenFileUtils;
import com.taldarex.wuye.V2.works.examine.activity.PlayVideoActivity;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.request.FileRequest;

import java.io.File;

public class EnclosureDetaileActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private ImageView mImageView;
    private LoadingDialog mLoadingDialog;

    /**
     * Starts as "" and becomes null when the extra is absent; TextUtils.isEmpty in initView treats
     * both as "nothing to show".
     */
    String mUrl = "";
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * download threads run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_enclosure_detaile_activity);
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("附件详情");
        mLoadingDialog = new LoadingDialog(this);
        // Prepared for every URL but only made visible on the two download branches.
        mLoadingDialog.createLoadingDialog("正在下载中...");
        mImageView = findViewById(R.id.enclosure_imageview);
        // With no URL the screen keeps only its title and an empty image view.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // contains is used rather than endsWith, so "a.jpg?x=1" still counts as an image. The
        // checks run in order, so a URL containing both ".png" and ".mp4" takes the image branch.
        if (mUrl.contains(".png") || mUrl.contains(".jpg") || mUrl.contains(".jpeg")) {
            Glide.with(this).load(mUrl).asBitmap().into(mImageView);
        } else if (mUrl.contains(".gif")) {
            Glide.with(this).load(mUrl).asGif().into(mImageView);
        } else if (mUrl.contains(".mp4")) {
            mLoadingDialog.setVisible();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String fileName =
                            ImageCacheUtils.getCacheFile(EnclosureDetaileActivity.this).getPath() +
                                    "/" +
                                    mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length()) ;
                    File file = new File(fileName);
                    // An existing file with that name is reused without downloading, so two URLs
                    // ending in the same segment share one cached file; a failed download leaves
                    // no file, so it is neither played nor reused.
                    if (!file.exists()) {
                        FileRequest req = new FileRequest
                                (mUrl, fileName);
                        if (LiteHttpManager.getInstance().execute(req).getException() != null) {
                            file.delete();
                        }
                    }
                    final boolean downloaded = file.exists();
                    // Posted on the same worker thread after the execute call, so the player is
                    // started only after the download attempt has returned.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!downloaded) {
                                mLoadingDialog.setGone();
                                CommonToast.getInstance("下载失败").show();
                                finish();
                                return;
                            }
                            // The player reads the local path from "file_path". Finishing here
                            // means back returns to the screen before this one.
                            Intent intent = new Intent(EnclosureDetaileActivity.this, PlayVideoActivity.class);
                            intent.putExtra("file_path", fileName);
                            startActivity(intent);
                            finish();
                            mLoadingDialog.setGone();
                        }
                    });
                }
            }).start();

        } else {
            // Every URL not matching an image, gif or mp4 extension is downloaded the same way and
            // opened externally.
            mLoadingDialog.setVisible();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String fileName =
                            ImageCacheUtils.getCacheFile(EnclosureDetaileActivity.this).getPath() +
                                    "/" +
                                    mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length()) ;
                    File file = new File(fileName);
                    if (!file.exists()) {
                        FileRequest req = new FileRequest
                                (mUrl, fileName);
                        if (LiteHttpManager.getInstance().execute(req).getException() != null) {
                            file.delete();
                        }
                    }
                    final boolean downloaded = file.exists();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!downloaded) {
                                mLoadingDialog.setGone();
                                CommonToast.getInstance("下载失败").show();
                                finish();
                                return;
                            }
                            // Hides the dialog before the file is handed to OpenFileUtils, and
                            // then closes this screen.
                            mLoadingDialog.setGone();
                            OpenFileUtils.openFiles(fileName, EnclosureDetaileActivity.this);
                            finish();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
        }
    }
}
