/*
 * Lists a knowledge item's attached files and, when a row is tapped, downloads that file and opens
 * it in a viewer. downloadFiles builds a FileInfo from the row, then downloads at once on Wi-Fi or
 * asks first through showNetInfoDialog. Both paths pass the finished download to checkFile. The
 * download callbacks and checkFile use the loading dialog and activity stored by setActivity, so
 * it must be called before any row is tapped.
 */
package com.taldarex.wuye.V2.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.ehs.PDFActivity;
import com.taldarex.wuye.V2.ehs.bean.FileInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.List;

public class KnownFileAdapter extends BaseQuickAdapter<KnowledgeDetail.BilldocBean,BaseViewHolder> {

    /**
     * Created on first use and reused for every non-Wi-Fi tap, so its listener reads the fileInfo
     * field at click time rather than holding one file.
     */
    private TwoButtonDialog twoButtonDialog ;
    private LoadingDialog mDialog;
    private FileInfo fileInfo;
    private Activity mActivity;


    public KnownFileAdapter(int layoutResId, List<KnowledgeDetail.BilldocBean> data) {
        super(layoutResId, data);

    }
    /**
     * A null activity leaves mActivity and mDialog unchanged, and checkFile needs mActivity to
     * start a viewer.
     */
    public void setActivity(Activity activity){
        if (activity!=null){
            mActivity = activity;
            mDialog = new LoadingDialog(activity).createLoadingDialog("数据下载中...");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowledgeDetail.BilldocBean item) {
        ImageView iv = helper.getView(R.id.file_img);
        iv.setImageResource(R.mipmap.file_icon);
        helper.setText(R.id.file_name,item.getFilename());
        // convert runs on every bind, so the listener is replaced with one holding the item now
        // shown in this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFiles(item);
            }
        });
    }
    /**
     * The remote path becomes the url, the display name becomes the name, and the local save path
     * is derived from that name.
     */
    public  FileInfo getFileInfo(KnowledgeDetail.BilldocBean data){

        FileInfo fileInfo = new FileInfo();
        fileInfo.url = data.getFilepath();
        fileInfo.name =data.getFilename();
        fileInfo.filePath = fileInfo.getSaveFilePath(fileInfo.name);
        fileInfo.type = fileInfo.getFileType(1);
        return fileInfo;
    }
    public void downloadFiles(KnowledgeDetail.BilldocBean data){
        if (data != null) {
            // Kept in a field because the network dialog reads it later. Each download opens the
            // file it started with, even when a second tap replaces the field.
            fileInfo = getFileInfo(data);
            final FileInfo info = fileInfo;

            // On Wi-Fi the download starts immediately; on any other connection the user must
            // confirm in showNetInfoDialog first.
            if (NetWorkUtils.isWifi(mContext)) {
                if (mDialog != null && !mDialog.isShow()) {
                    mDialog.setVisible();
                }
                FileDownloader.getInstance().downloadFile(fileInfo.name,
                        fileInfo.url, new FileDownloader.CallBack() {

                            @Override
                            public void setCode(int code) {
                                mDialog.setGone();
                                // Codes 0 and 1 both open the file; any other code only shows the
                                // failure toast.
                                if (code == 0 || code == 1) {
                                    checkFile(info);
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

    public void showNetInfoDialog(){
        if (twoButtonDialog == null){
            twoButtonDialog = new TwoButtonDialog(mContext, "不是WiFi网络，是否下载查看?", "", new TwoButtonDialog.DialogClickListener() {
                @Override
                public void sureBtnClick() {
                    if (mDialog != null && !mDialog.isShow()) {
                        mDialog.setVisible();
                    }
                    // Copies the field when the user confirms, so a later tap cannot change which
                    // file this callback opens.
                    final FileInfo info = fileInfo;
                    FileDownloader.getInstance().downloadFile(fileInfo.name,fileInfo.url, new FileDownloader.CallBack() {

                        @Override
                        public void setCode(int code) {
                            mDialog.setGone();
                            if (code==0 || code == 1){
                                checkFile(info);
                            }else {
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

    public void checkFile(FileInfo fileInfo){
        // The name is lower-cased before each extension check, so "Report.XLS" opens as a
        // spreadsheet.
        if (fileInfo.name.toLowerCase().endsWith("pdf")) {
            // PDFs open in PDFActivity, with the local path passed as the "pdf_name" extra. This
            // check has no leading dot, so any name ending in those three letters counts.
            mActivity.startActivity(new Intent(mActivity, PDFActivity.class).putExtra("pdf_name",fileInfo.filePath));
        }else {
            String path = fileInfo.filePath;
            String lowerName = fileInfo.name.toLowerCase();
            Intent intent = null;
            if (lowerName.endsWith(".xlsx") || lowerName.endsWith(".xls")) {
                intent = FileFormatUtils.getExcelFileIntent(path);
            } else if (lowerName.endsWith(".ppt")) {
                intent = FileFormatUtils.getPptFileIntent(path);
            } else if (lowerName.endsWith(".doc") || lowerName.endsWith(".docs") || lowerName.endsWith(".docx")) {
                intent = FileFormatUtils.getWordFileIntent(path);
            } else {
                intent = FileFormatUtils.getTextFileIntent(path);
            }
            // startActivity throws when no installed app handles the intent, and the catch shows a
            // toast asking the user to get a viewer.
            try {
                mActivity.startActivity(intent);
            } catch (Exception e) {
                CommonToast.getInstance("请下载可以观看的软件").show();
            }
        }
    }
}
