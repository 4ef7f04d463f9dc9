/*
 * Hosts a web page for the approval flow named by the "TitleName" extra, and opens office
 * documents linked from it. initView subscribes to the PactManager singleton and asks it for the
 * contract or property approval URL. When the manager notifies with a non-empty URL string, update
 * stores it in mUrl and loads it. A download link whose URL contains a PDF or Office extension
 * becomes a FileInfo in the shared fileInfo field. FileDownloader fetches it, directly on Wi-Fi
 * and after a confirm dialog otherwise, and checkFile then opens it.
 */
package com.taldarex.wuye.V2.pact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.PDFActivity;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.FileInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.ProgressWebView;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.Observable;
import java.util.Observer;

public class PactWebViewActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Not private, because PactWebViewActivity_ViewBinding assigns mWebView and mTitle directly
     * during ButterKnife.bind.
     */
    public ProgressWebView mWebView;
    public String mUrl;
    TextView mTitle;
    private TwoButtonDialog twoButtonDialog;
    /**
     * Holds the most recently requested file; the download callbacks, the reused dialog and
     * checkFile all read it.
     */
    private FileInfo fileInfo;
    private static final String TAG = "PactWebViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_webview);
        // Binding must come before initView, which uses mTitle and mWebView right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void update(Observable o, Object arg) {
        // The loading dialog shown in initView is dismissed on any notification, even one that
        // carries no usable URL.
        dismissAtDialog();
        if (o instanceof PactManager && arg instanceof String) {
            String url = (String) arg;
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
                initData();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PactManager.getInstance().deleteObserver(this);
    }

    private void initView() {
        // Subscribing before the request is issued means a notification from requestUrl or
        // requestWYUrl cannot arrive before this activity is listening.
        PactManager.getInstance().addObserver(this);
        Intent intent = getIntent();
        String titleName = intent.getStringExtra("TitleName");
        mTitle.setText(titleName);
        setWebView();
        showAtDialog();
        // Only these two titles send a request; with any other title no URL is requested.
        if(titleName.equals("合同审批")){
            PactManager.getInstance().requestUrl();
        } else if (titleName.equals("物业审批")) {
            PactManager.getInstance().requestWYUrl();
        }

    }

    private void setWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // The mixed-content setting lets http resources load inside https pages; it only
            // exists from Lollipop on, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String contentDisposition, String mimetype, long l) {
                // The extension test is a substring match anywhere in the URL, so ".docx", ".xlsx"
                // and ".pptx" pass through ".doc", ".xls" and ".ppt". Example: "/files/a.docx?t=1"
                // is cut to "/files/a.docx" and gives the name "a.docx".
                if(url.contains(".pdf") || url.contains(".doc") || url.contains(".xls") ||url.contains(".ppt") || url.contains(".pps")){
                    // the file name is taken from the path without the query string
                    String path = url;
                    if(url.contains("?")){
                        path = url.substring(0,url.indexOf("?"));
                    }
                    String[] split = path.split("/");
                    if (split != null && split.length > 0 ) {
                        String filename = split[split.length - 1];

                        Log.d(TAG, "onDownloadStart: " + filename);
                        AccessoryFileShowBean bean = new AccessoryFileShowBean();
                        bean.setFilename(filename);
                        bean.setSrcfile(url);

                        // The full URL, query included, stays the download source; only the name
                        // drops the query.
                        downloadFiles(bean);
                    }


                }
            }
        });
    }

    public void downloadFiles(AccessoryFileShowBean fileShowBean) {
        if (fileShowBean != null) {
            // Stored in the field rather than a local, because checkFile and the dialog's confirm
            // handler read it later.
            fileInfo = getFileInfo(fileShowBean);
            boolean netConnected = NetWorkUtils.isNetConnected(this);
            if (netConnected) {
                // On Wi-Fi the download starts directly, on any other connection the user must
                // confirm first, and with no connection only a toast is shown.
                if (NetWorkUtils.isWifi(this)) {
                    showAtDialog();
                    FileDownloader.getInstance().downloadFile(fileInfo.name, fileInfo.url, new FileDownloader.CallBack() {
                        @Override
                        public void setCode(int code) {
                            dismissAtDialog();
                            // Codes 0 and 1 both lead to opening the file; any other code shows
                            // the failure toast.
                            if (code == 0 || code == 1) {
                                checkFile();

                            } else {
                                CommonToast.getInstance("当前文件无法下载，请查询网络质量或文件是否删除或受损").show();

                            }
                        }
                    });
                } else {

                    showNetInfoDialog();


                }

            } else {
                CommonToast.getInstance("当前无网络").show();
            }
        }
    }

    public FileInfo getFileInfo(AccessoryFileShowBean fileShowBean) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.url = fileShowBean.getSrcfile();
        fileInfo.name = fileShowBean.getFilename();
        fileInfo.filePath = fileInfo.getSaveFilePath(fileInfo.name);
        fileInfo.type = fileInfo.getFileType(1);
        return fileInfo;
    }

    public void showNetInfoDialog() {

        // The dialog is built once and reused; its confirm handler reads fileInfo at click time,
        // so it downloads whichever file was requested last.
        if (twoButtonDialog == null) {
            twoButtonDialog = new TwoButtonDialog(this,
                    "不是WiFi网络，是否下载查看?", "", new TwoButtonDialog.DialogClickListener() {
                @Override
                public void sureBtnClick() {
                    showAtDialog();
                    FileDownloader.getInstance().downloadFile(fileInfo.name, fileInfo.url, new FileDownloader.CallBack() {
                        @Override
                        public void setCode(int code) {
                            dismissAtDialog();
                            if (code == 0 || code == 1) {
                                checkFile();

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


    private void initData() {
        if (TextUtils.isEmpty(mUrl)) {
            CommonToast.getInstance("页面路径不可为空").show();
            finish();
        }
        mWebView.loadUrl(mUrl);
    }

    /**
     * Called by the binding for the back view: it steps back in page history first and closes the
     * activity only when there is none.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.backline:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }

                break;
        }
    }

    public void checkFile() {
        //查看pdf
        if (fileInfo.name.toLowerCase().endsWith("pdf")) {
            startActivity(new Intent(this, PDFActivity.class).putExtra("pdf_name", fileInfo.filePath));
        } else {
            //其他文件下载好了直接本地打开
            String filePath = fileInfo.filePath;
            String lowerName = fileInfo.name.toLowerCase();
            Intent intent = null;
            // Names are lowercased first, so "Report.PPTX" matches ".pptx" and gets the PowerPoint
            // intent; any extension not listed falls back to the text intent.
            if (lowerName.endsWith(".xlsx") || lowerName.endsWith(".xls")) {//excle文件
                intent = FileFormatUtils.getExcelFileIntent(filePath);
            } else if (lowerName.endsWith(".ppt") || lowerName.endsWith(".pptx") || lowerName.endsWith(".pps")) {//ppt文件
                intent = FileFormatUtils.getPptFileIntent(filePath);
            } else if (lowerName.endsWith(".doc") || lowerName.endsWith(".docs") || lowerName.endsWith(".docx")) {
                intent = FileFormatUtils.getWordFileIntent(filePath);
            } else {
                intent = FileFormatUtils.getTextFileIntent(filePath);
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also walks the web history first; only when none is left does the
        // default handling close the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
