/*
 * Shows an invoicing web page inside a WebView once a house and its owner have been resolved.
 * Tapping the house selector opens HouseListActivity for a result. The returned housesKey triggers
 * an owner query through QueryHolderInfoManager, and its Observer callback either loads the page
 * from the "url" extra or blanks the WebView and shows a toast. The page then reads the house key,
 * the first owner's pk_client, the account code and the base URL back through the JavaScript
 * bridge. housesKey and mHolderBean are the state shared between the native flow and the page.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHolderInfoManager;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvoicingActivity extends TaldarexBaseActivity implements android.view.View.OnClickListener, Observer {

    private TextView                   house_address_tv;
    private LinearLayout               btn_select_house;
    private HolderInfo                 holderInfo;
    private HolderBean                 mHolderBean;
    /**
     * These four selection indices start at -1 and are sent as extras each time the house list
     * opens; this class only reads them.
     */
    private int                        mHouseCurrent       = -1;
    private int                        mBuildingCurrent    = -1;
    private int                        mFloorCurrent       = -1;
    private int                        mFloorDeatailCurrent= -1;
    /**
     * Request code that onActivityResult matches to recognise the house list's reply.
     */
    private int HOUSE_PKCODE = 101;
    private QueryHolderInfoManager queryInfoManager;
    private WebView                    mWebView;
    /**
     * Filled from the "url" intent extra; loadUrl refuses an empty value with a toast.
     */
    private String                     mUrl                = "";
    /**
     * Key of the chosen house, set in onActivityResult and read both by the owner query and by the
     * page through getPkHouse.
     */
    private String                     housesKey          = "";
    private LoadingDialog              mLoadingDialog      = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_receipt);
        initView();
        initData();

    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Created once here, then shown by fetchOwnershipsByHouse and hidden by update around each
        // query.
        mLoadingDialog.createLoadingDialog("正在加载中");

        btn_select_house = ((LinearLayout) findViewById(R.id.btn_select_house));
        mWebView = ((WebView) findViewById(R.id.mWebView));
        house_address_tv = ((TextView) findViewById(R.id.house_address_tv));

        btn_select_house.setOnClickListener(this);

        queryInfoManager = new QueryHolderInfoManager();
        // Registers for manager results, which arrive in update; onDestroy removes the
        // registration.
        queryInfoManager.addObserver(this);

    }

    private void initData() {

        mUrl = getIntent().getStringExtra("url");
        // This only configures the WebView; nothing is loaded until an owner has been found for a
        // selected house.
        setWebView();
    }

    /**
     * 根据房屋获取业主信息
     */
    private void fetchOwnershipsByHouse() {
        // onActivityResult only calls this with a non-empty key, so this check only stops a null
        // one.
        if (housesKey == null) {
            return;
        }
        mLoadingDialog.setVisible();
        // The other two query arguments are passed empty; the answer comes back asynchronously
        // through update.
        queryInfoManager.postQueryHolderMessage(housesKey, "", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_select_house) {
            Intent intent = new Intent(InvoicingActivity.this, HouseListActivity.class);
            intent.putExtra("queryTest", "yes");
            intent.putExtra("mHouseCurrent", mHouseCurrent);
            intent.putExtra("mBuildingCurrent", mBuildingCurrent);
            intent.putExtra("mFloorCurrent", mFloorCurrent);
            intent.putExtra("mFloorDeatailCurrent", mFloorDeatailCurrent);
            // The reply is handled in onActivityResult under HOUSE_PKCODE.
            startActivityForResult(intent, HOUSE_PKCODE);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is hidden for every notification, whether it reports success or failure.
        mLoadingDialog.setGone();
        if (arg instanceof HolderInfo) {
            loadUrlData((HolderInfo) arg);
        } else if (arg instanceof String) {
            clearData();
            String errorMsg = (String) arg;
            if (TextUtils.isEmpty(errorMsg)) {
                CommonToast.getInstance("查询失败").show();
            } else {
                CommonToast.getInstance(errorMsg).show();
            }
        }
    }

    private void loadUrlData(HolderInfo holderInfo) {

        // When a house has several owners, only the first is kept, so getPkClient returns that
        // owner's pk_client.
        List<HolderBean> ownerships = holderInfo.getOwnerships();
        if (ownerships != null && ownerships.size() > 0) {
            // 业主信息为多个时,取第一个
            mHolderBean = ownerships.get(0);
            // The same mUrl is reloaded for every house, and the page picks up the new values
            // through the bridge.
            loadUrl(mUrl);
        } else {
            clearData();
            CommonToast.getInstance("业主信息为空").show();
        }
    }

    private void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            CommonToast.getInstance("页面路径不可为空").show();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HOUSE_PKCODE && resultCode == RESULT_OK) {
            QRCodeHouseInfo qrCodeHouseInfo = (QRCodeHouseInfo) data.getSerializableExtra("qrCodeHouseInfo");
            housesKey = data.getStringExtra("housesKey");

            // Project name and room name are joined with no separator, and the label is set even
            // when the key turns out to be empty.
            String houseName = qrCodeHouseInfo.getProjectName() + qrCodeHouseInfo.getRoomName();
            house_address_tv.setText(houseName);
            if (!TextUtils.isEmpty(housesKey)) {
                fetchOwnershipsByHouse();
            } else {
                CommonToast.getInstance("获取房屋pk失败").show();
            }
        }
    }

    private void clearData() {
        // Loading about:blank empties the view without destroying it, so a later loadUrl can reuse
        // it.
        mWebView.loadUrl("about:blank");//清空webview
    }

    private void setWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //设置webview能访问相应的路径资源
        webSettings.setAllowFileAccess(true);
        //设置显示地理位置
        webSettings.setGeolocationEnabled(true);
        //设置是否支持js
        webSettings.setJavaScriptEnabled(true);
        //设置是否保持表单数据
        webSettings.setSaveFormData(false);
        //设置是否启用宽视图port模式
        webSettings.setUseWideViewPort(true);
        //设置是否启用自适应模式
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure sub-resources; the setting
            // exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 滚动条覆盖在内容之上
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The page reaches the methods below through the JavaScript object named
        // androidTokenCallback.
        mWebView.addJavascriptInterface(new AndroidTokenCallBack(), "androidTokenCallback");

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first walks the WebView's history, and only when there is none does the
            // activity handle the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *  向网页提供同步获取app端数据的方法,页面直接调用即可.
     */
    class AndroidTokenCallBack {

        /** 获取app用户账号 */
        @JavascriptInterface public String getAccountCode() {
            return App.getMyApplication().getAccountCode();
        }

        /**
         * 获取当前选中房屋的pk
         */
        @JavascriptInterface
        public String getPkHouse() {
            // Returns "" until a house has been picked.
            return housesKey;
        }

        /** 获取用户的pk_client (业主pk) */
        @JavascriptInterface public String getPkClient() {

            // Before an owner has been loaded, the page receives "" instead of null.
            if (mHolderBean != null) {
                return mHolderBean.getPk_client();
            } else {
                return "";
            }

        }

        /**
         * 用外部应用打开票据地址
         */
        @JavascriptInterface public void downloadTicket(String url) {
            // ACTION_VIEW with the given URL lets whichever installed app handles that URI open
            // the ticket.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
        /** 获取BaseUrl */
        @JavascriptInterface
        public String getBaseUrl() {
            // Gives the page the same server address the app uses.
            return ApiContant.getPmAddress();
        }

        /** 关闭页面 */
        @JavascriptInterface public void finishPage() {
            // Bridge methods run on the WebView's JavaScript thread, not the UI thread.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also removes the disk cache, not just the in-memory one.
        mWebView.clearCache(true);
        // Stops the manager from notifying this activity after it is destroyed.
        queryInfoManager.deleteObserver(this);
    }

}
