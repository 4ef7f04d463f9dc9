/*
 * Shows a list of file paths or URLs, each row with a preview button and a download button, and
 * runs every download through the shared FileDownloader instance. A click first stores the row's
 * url and fileName in adapter fields. The download callback setCode later reads those fields and
 * the preview flag, so they always describe whichever row was clicked last. Preview opens a local
 * copy at once, or downloads it first and opens it from setCode. Download of a file already saved
 * goes through a confirm dialog, whose sure button deletes the copy and fetches it again.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.NoDoubleClickListener;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.io.File;

public class FileDocListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements FileDownloader.CallBack, TwoButtonDialog.DialogClickListener {
    private TwoButtonDialog twoButtonDialog;
    private LoadingCustomDialog loadingCustomDialog;

    /**
     * url and fileName are set by isFileExist on each click and read by setCode and sureBtnClick,
     * so a click handler must call isFileExist before anything that uses them.
     */
    private String url;
    private String fileName;
    /**
     * True when the current download was started from the preview button; setCode then opens the
     * file instead of only showing a toast.
     */
    private boolean preview;
    private FileDownloader fileDownloader; // 文件下载器

    public FileDocListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.twoButtonDialog = new TwoButtonDialog(context, this);
        this.loadingCustomDialog = new LoadingCustomDialog(context);
        this.fileDownloader = FileDownloader.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        // The row label is the text after the last "/", so "docs/plan.pdf" shows "plan.pdf"; with
        // no slash lastIndexOf gives -1 and the whole string is shown.
        baseViewHolder.setText(R.id.file_name_tv, item.substring(item.lastIndexOf("/") + 1));
        ImageView preViewImg = baseViewHolder.getView(R.id.preview_img);
        ImageView downImg = baseViewHolder.getView(R.id.download_img);

        // The full item goes into each button's tag, so the click handlers get it back through
        // isFileExist from whichever row was tapped.
        preViewImg.setTag(item);
        downImg.setTag(item);
        preViewImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                boolean fileExist = isFileExist(v);
                // preview is set before downloadFile starts, so setCode knows to open the file
                // when the download reports back.
                preview = true;
                if (fileExist) {
                    checkFile(fileName);
                } else {
                    loadingCustomDialog.show();
                    fileDownloader.downloadFile(fileName, url, FileDocListAdapter.this);
                }
            }
        });
        downImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                boolean fileExist = isFileExist(v);
                preview = false;
                if (fileExist) {
                    twoButtonDialog.showDialog("本地存在同名文件可以预览,是否下载?");
                } else {
                    loadingCustomDialog.show();
                    fileDownloader.downloadFile(fileName, url, FileDocListAdapter.this);
                }
            }
        });
    }

    /**
     * Derives fileName the same way the row label does, then asks the downloader whether a file of
     * that name is already saved locally.
     */
    public boolean isFileExist(View view) {
        url = (String) view.getTag();
        int i = url.lastIndexOf("/");
        fileName = url.substring(i + 1);
        return fileDownloader.hasSameFile(fileName);
    }


    @Override
    public void setCode(int code) {
        loadingCustomDialog.dismiss();
        // Codes 0 and 1 both count as success; any other code only shows the failure toast.
        if (code == 0 || code == 1) {
            if (preview) {
                checkFile(fileName);
            } else {
                CommonToast.getInstance("下载成功").show();
            }

        } else {
            CommonToast.getInstance("当前文件无法下载，请查询网络质量或文件是否删除或受损").show();
        }
    }

    @Override
    public void sureBtnClick() {
        loadingCustomDialog.show();
        // The local copy goes first; downloadFile would otherwise report it as downloaded.
        new File(fileDownloader.getFileSavePath(fileName)).delete();
        fileDownloader.downloadFile(fileName, url, this);
    }

    @Override
    public void negativeClick() {

    }

    public void checkFile(String fileName) {
        // The string from FileFormatUtils.getFileFormat becomes the intent's MIME type, which
        // decides which installed app can open the file.
        String s = FileFormatUtils.getFileFormat(fileName);
        FileDownloader instance = FileDownloader.getInstance();
        String fileSavePath = instance.getFileSavePath(fileName);
        File file = new File(fileSavePath);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK is needed because the adapter's context may not be an Activity, and starting an
        // activity from a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file goes out through the app's FileProvider as a content URI that the viewer may
        // read; a file URI would throw FileUriExposedException on Android 7 and later.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".download.fileprovider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // mimetype：目标的MIME类型。
        intent.setDataAndType(uri, s);
        mContext.startActivity(intent);
    }
}
