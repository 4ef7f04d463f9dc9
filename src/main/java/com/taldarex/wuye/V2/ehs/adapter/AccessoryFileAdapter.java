/*
 * List adapter for document attachments: each row shows a fixed icon and the file name, and a tap
 * downloads the file and then opens it. On Wi-Fi the download starts at once; otherwise a
 * confirmation dialog asks first and downloads when its sure button is pressed. Both paths show
 * the loading dialog, hide it in the download callback, open the file when the callback code is 0
 * or 1, and show a toast for any other code. The fileInfo field carries the last tapped item from
 * downloadFiles to the confirmation dialog.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.FileInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.List;

public class AccessoryFileAdapter extends BaseQuickAdapter<AccessoryFileShowBean, BaseViewHolder> {

    private LoadingDialog mDialog;
    private TwoButtonDialog twoButtonDialog;

    /**
     * 保存下载的实体类
     */
    private FileInfo fileInfo;
    public AccessoryFileAdapter(int layoutResId, List<AccessoryFileShowBean> data) {
        super(layoutResId, data);
    }



    /**
     * The loading dialog is created only when this is called with a non-null Activity; until then
     * no progress dialog is shown before a download.
     */
    public void  setActivity(Activity context){
        if (context != null){
            mDialog = new LoadingDialog(context).createLoadingDialog("数据下载中...");
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, AccessoryFileShowBean item) {
        ImageView file_img = holder.getView(R.id.file_img);
        file_img.setImageResource(R.mipmap.file_icon);
        holder.setText(R.id.file_name,item.getFilename());
        // The listener is set again on every bind, so a recycled row downloads the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFiles(item);
            }
        });
    }


    /**
     * Builds the download description from the item: the source URL and file name, plus a save
     * path and a type that FileInfo derives from them.
     */
    public FileInfo getFileInfo(AccessoryFileShowBean item) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.url = item.getSrcfile();
        fileInfo.name = item.getFilename();
        fileInfo.filePath = fileInfo.getSaveFilePath(fileInfo.name);
        fileInfo.type = fileInfo.getFileType(1);
        return fileInfo;

    }

    public void downloadFiles(AccessoryFileShowBean item){
            if (item != null) {
                //下载
                fileInfo = getFileInfo(item);
                // A local copy for the callback, so a later tap that replaces the field does not
                // change which file is opened when this download ends.
                final FileInfo info = fileInfo;
                if (NetWorkUtils.isWifi(mContext)) {
                    if (mDialog != null) {
                        if (!mDialog.isShow()) {
                            mDialog.setVisible();
                        }
                    }
                    FileDownloader.getInstance().downloadFile(fileInfo.name, fileInfo.url, new FileDownloader.CallBack() {
                        @Override
                        public void setCode(int code) {
                            mDialog.setGone();
                            if ((code == 0) || (code == 1)) {
                                checkFile(info.name);
                            } else {
                                CommonToast.getInstance("当前文件无法下载，请查询网络质量或文件是否删除或受损").show();
                            }

                        }
                    });

                } else {
                    showNetInfoDialog();
                }
        }



    }


    public void showNetInfoDialog() {
        // The dialog is built once and reused; its sure handler reads the field at click time, so
        // it acts on the most recently tapped file.
        if (twoButtonDialog == null) {
            twoButtonDialog = new TwoButtonDialog(mContext, "不是WiFi网络，是否下载查看?", "", new TwoButtonDialog.DialogClickListener() {
                @Override
                public void sureBtnClick() {
                        if (mDialog != null) {
                            if (!mDialog.isShow()) {
                                mDialog.setVisible();
                            }
                        }

                    final FileInfo info = fileInfo;
                    FileDownloader.getInstance().downloadFile(fileInfo.name, fileInfo.url, new FileDownloader.CallBack() {
                        @Override
                        public void setCode(int code) {
                                mDialog.setGone();
                            if ((code == 0) || (code == 1)) {
                                checkFile(info.name);
                            } else {
                                CommonToast.getInstance("当前文件无法下载，请查询网络质量或文件是否删除或受损").show();
                            }

                        }
                    });
                }

                @Override
                public void negativeClick() {

                }
            });
        }
        twoButtonDialog.showDialog();
    }






    /**
     * 下载后打开文件
     */
    public void checkFile(String filename) {
        FileFormatUtils.checkFile(filename,mContext);
    }

}
