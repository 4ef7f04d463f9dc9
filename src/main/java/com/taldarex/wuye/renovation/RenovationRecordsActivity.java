/*
 * Shows the current user's locally stored renovation rectification records in pending and
 * completed tabs, opens a record's detail screen from a row tap or a scanned code, and uploads
 * completed records through a shared submit manager. Startup checks whether any local rows exist:
 * with none it offers a data sync or closes, with some and a network it offers a sync or shows the
 * pending tab, and offline it shows the pending tab directly. Codes come from the camera scanner,
 * or from NFC when the logo type is "1". Sync, detail and scan screens report back through
 * onActivityResult. Upload outcomes arrive as strings in update, which on success deletes the
 * uploaded rows and offers a fresh sync.
 */
package com.taldarex.wuye.renovation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationRecordsAdapter;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;
import com.taldarex.wuye.renovation.manager.RenovationRecordsSubmitManager;
import com.taldarex.wuye.renovation.parameter.RenovationRecordsSubmitParameter;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class RenovationRecordsActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {
    private TextView mNoCompleteView;
    private TextView mHasCompleteView;
    private ListView mListView;
    /**
     * Latest query result for the visible tab; onItemClick indexes it by row position, so it must
     * hold the same rows the adapter shows.
     */
    private List<RenovationRecordsItem> mRenovationRecordsItemList;
    private RenovationRecordsAdapter mRenovationRecordsAdapter;
    private TextView mScanView;
    private TextView mCommitView;
    private String mUserid;
    private LoadingDialog mLoadingDialog;
    private String mLogoType;
    private NFCUtils mNfcUtils;
    /**
     * True only while the built-in NFC prompt is open; onNewIntent ignores tag reads unless it is
     * set, and cancelling the prompt clears it.
     */
    private boolean mIsBindingNfcCode;
    private CustomDialog mCustomDialog;
    private LinearLayout mLayoutBottom;
    private RenovationRecordsSubmitManager mRenovationRecordsSubmitManager;
    private int selecPosition;
    /**
     * Rows handed to the last upload, kept until update receives the success message and deletes
     * exactly these rows.
     */
    private List<RenovationRecordsItem> mSubmittedRecordsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renovation_records_layout);
        // initView runs first because searchLocal, reached from initData, fills the adapter that
        // initView builds.
        initView();
        mLogoType = App.getMyApplication().getLogoType();
        // NFC helpers exist only for logo type "1"; otherwise mNfcUtils stays null, and the
        // lifecycle methods below check for that before using it.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null));
        mCustomDialog = builder.create();
        // Cancelling the prompt, whether by the user or by code, clears the binding flag so that a
        // later tag read is not treated as a lookup.
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mIsBindingNfcCode = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcUtils != null) {
            mNfcUtils.resumeNFC();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is stopped only where built-in NFC is supported, the same check the scan
        // button uses to choose between the built-in and Bluetooth readers.
        if (mNfcUtils != null && mNfcUtils.checkIsSupport()) {
            mNfcUtils.stopNFC_Listener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            // The tag is always read and the prompt closed, but the code is looked up only if the
            // scan button had set the flag.
            String nfcCode = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(nfcCode);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    private void initView() {
        mNoCompleteView = (TextView) findViewById(R.id.no_complete);
        mHasCompleteView = (TextView) findViewById(R.id.has_complete);
        mListView = (ListView) findViewById(R.id.renovation_records_listview);
        mListView.setOnItemClickListener(this);
        mScanView = (TextView) findViewById(R.id.scan_coding);
        mScanView.setOnClickListener(new CustomClickListener(this));
        mCommitView = (TextView) findViewById(R.id.renovation_commit);
        mCommitView.setOnClickListener(this);

        // The pending tab starts highlighted, matching the pending-state query that refreshView
        // issues.
        mNoCompleteView.setTextColor(getResources().getColor(R.color.taldarex_fba739));
        mHasCompleteView.setTextColor(getResources().getColor(R.color.taldarex_716f6f));
        mLayoutBottom = (LinearLayout) findViewById(R.id.renovation_list_bottom);
        findViewById(R.id.scan_coding);
        findViewById(R.id.renovation_commit);
        findViewById(R.id.renovation_records_back).setOnClickListener(this);
        findViewById(R.id.no_complete).setOnClickListener(this);
        findViewById(R.id.has_complete).setOnClickListener(this);
        // The adapter starts without data; searchLocal hands it each query result through addAll.
        mRenovationRecordsAdapter = new RenovationRecordsAdapter(this, mRenovationRecordsItemList);
        mListView.setAdapter(mRenovationRecordsAdapter);
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在提交...");
    }

    private void initData() {
        mUserid = App.getMyApplication().getUserId_2();
        mRenovationRecordsSubmitManager = RenovationRecordsSubmitManager.getInstance();
        mRenovationRecordsSubmitManager.addObserver(this);
        // Counts this user's rows; zero means there is no local data, so the user must either sync
        // or leave.
        if (DataSupport.where("userid = ?", mUserid).count(RenovationRecordsItem.class) <= 0) {
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    // Declining the sync closes the screen, since there is nothing local to list.
                    finish();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                    Intent intent = new Intent(RenovationRecordsActivity.this, DataSynchronizationActivity.class);
                    intent.putExtra("formName", "装修整改");
                    // Request DATA_SYNCH_REQUSTCODE is the sync screen. On RESULT_OK, onActivityResult
                    // reloads the default tab.
                    startActivityForResult(intent, Constants.DATA_SYNCH_REQUSTCODE);
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, this, "本地没有数据，是否获取最新数据！", "取消", "确定");
        } else {
            if (Utils.isNetConnect(this)) {
                DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        // Declining the offered update keeps the local data and shows the pending
                        // tab.
                        refreshView();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        Intent intent = new Intent(RenovationRecordsActivity.this, DataSynchronizationActivity.class);
                        intent.putExtra("formName", "装修整改");
                        startActivityForResult(intent, Constants.DATA_SYNCH_REQUSTCODE);
                    }

                    @Override
                    public void onClickListener() {

                    }
                }).setDialog(2, this, "是否更新最新数据", "取消", "确定");
            } else {
                refreshView();
            }
        }
    }

    private void refreshView() {
        mNoCompleteView = (TextView) findViewById(R.id.no_complete);
        mHasCompleteView = (TextView) findViewById(R.id.has_complete);
        // Always loads the pending tab, whichever tab was selected before.
        String billstate = "未完成";
        searchLocal(billstate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared manager from calling update on this destroyed activity.
        if (mRenovationRecordsSubmitManager != null) {
            mRenovationRecordsSubmitManager.deleteObserver(this);
        }
    }

    @Override
    public void onClick(View v) {
        String billstate;
        switch (v.getId()) {
            case R.id.renovation_records_back:
                finish();
                break;
            case R.id.no_complete:
                mNoCompleteView.setTextColor(getResources().getColor(R.color.taldarex_fba739));
                mHasCompleteView.setTextColor(getResources().getColor(R.color.taldarex_716f6f));
                // The tab's own label is used as the billstate value, so the label text must equal
                // the stored state string.
                billstate = mNoCompleteView.getText().toString();
                searchLocal(billstate);
                mLayoutBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.has_complete:
                mNoCompleteView.setTextColor(getResources().getColor(R.color.taldarex_716f6f));
                mHasCompleteView.setTextColor(getResources().getColor(R.color.taldarex_fba739));
                billstate = mHasCompleteView.getText().toString();
                searchLocal(billstate);
                // The bottom bar holding scan and submit is hidden on the completed tab and shown
                // again on the pending tab.
                mLayoutBottom.setVisibility(View.GONE);
                break;
            case R.id.scan_coding:
                // Without NFC, the camera scanner opens. Its result comes back under request
                // RENOVATION_RECORDS_SCAN.
                if (!"1".equals(mLogoType)) {
                    Intent intent = new Intent(this, Capture2Activity.class);
                    intent.putExtra("from", "renovation_inspection_scan");
                    startActivityForResult(intent, Constants.RENOVATION_RECORDS_SCAN);
                    return;
                } else {
                    // With built-in NFC the code arrives later through onNewIntent; otherwise a
                    // Bluetooth reader is started and reports through the callback set below.
                    if (mNfcUtils.checkIsSupport()) {
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else {
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String nfcCode) {
                                // Closes the prompt, then waits 100 ms before looking up the code
                                // and opening the detail screen.
                                mCustomDialog.cancel();
                                //延迟0.1s后绑定
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(nfcCode);
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String msg) {
                                mCustomDialog.cancel();
                                // A failure with an empty message closes the prompt without any
                                // toast.
                                if (!TextUtils.isEmpty(msg)) {
                                    CommonToast.getInstance(msg, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                    return;
                }
            case R.id.renovation_commit:
                commitRecords();
                break;
        }
    }

    private void commitRecords() {
        // The loading dialog covers only the local query and is hidden before the upload starts.
        mLoadingDialog.setVisible();
        // Selects this user's completed rows whose local column is "0"; an empty result shows a
        // toast and starts no upload.
        DataSupport.where("userid = ? and billstate = ? and local = ?", mUserid, "已完成", "0").findAsync(RenovationRecordsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                mLoadingDialog.setGone();
                if (t.size() > 0) {
                    List<RenovationRecordsSubmitParameter> renovationRecordsSubmitParameterList = new ArrayList<>();
                    String phative = "";
                    for (int i = 0; i < t.size(); i++) {
                        RenovationRecordsItem renovationRecordsItem = (RenovationRecordsItem) t.get(i);
                        String recompId = renovationRecordsItem.getPk_decorate();
                        Log.i("record", "onFinish: " + recompId);
                        // The stored photo name string is expected to end in one separator, which
                        // is cut here, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                        RenovationRecordsSubmitParameter renovationRecordsSubmitParameter = new RenovationRecordsSubmitParameter(
                                renovationRecordsItem.getPk_org(),
                                "装修整改",
                                renovationRecordsItem.getBillstate(),
                                recompId,
                                renovationRecordsItem.getPk_decoratereform(),
                                renovationRecordsItem.getPhotoName().substring(0, renovationRecordsItem.getPhotoName().length() - 1)
                        );
                        renovationRecordsSubmitParameterList.add(renovationRecordsSubmitParameter);
                        // All rows' paths are concatenated and the last character is trimmed once
                        // at the end, so "/p/a.jpg," plus "/p/c.jpg," gives "/p/a.jpg,/p/c.jpg".
                        phative += renovationRecordsItem.getPhotoPath();
                    }
                    // The rows are remembered before submitRecords is called, so that update can
                    // delete them after a success message.
                    mSubmittedRecordsList = (List<RenovationRecordsItem>) t;
                    Log.i("HSL", "GsonUtils.getGsson().toJson(renovationRecordsSubmitParameterList)==" + GsonUtils.getGsson().toJson(renovationRecordsSubmitParameterList));
                    mRenovationRecordsSubmitManager.submitRecords(GsonUtils.getGsson().toJson(renovationRecordsSubmitParameterList), phative.substring(0, phative.length() - 1));
                } else {
                    CommonToast.getInstance("没有可以提交的数据！").show();
                }
            }
        });
    }

    private void searchLocal(String billstate) {
        Log.i("HSl", "billstate == " + billstate + "=====" + mUserid);
        // The query runs asynchronously; its callback replaces the list that onItemClick reads and
        // then refills the adapter, which keeps taps and visible rows in step.
        DataSupport.where("userid = ? and billstate = ?", mUserid, billstate).findAsync(RenovationRecordsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                Log.i("HSL", "renovationRecordsItemlist = " + t.size());
                mRenovationRecordsItemList = (List<RenovationRecordsItem>) t;
                Log.i("HSL", "renovationRecordsItemlist = " + mRenovationRecordsItemList.size());
                mRenovationRecordsAdapter.addAll(mRenovationRecordsItemList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The request codes are DATA_SYNCH_REQUSTCODE for sync, RENOVATION_RECORDS for the detail
        // screen and RENOVATION_RECORDS_SCAN for the scanner.
        // A non-OK result is ignored for all of them.
        switch (requestCode) {
            case Constants.DATA_SYNCH_REQUSTCODE:
                refreshView();
                break;
            // Returning from a detail screen with RESULT_OK reloads the pending tab.
            case Constants.RENOVATION_RECORDS:
                String billstate = "未完成";
                searchLocal(billstate);
                break;
            case Constants.RENOVATION_RECORDS_SCAN:
                // The scanner returns its decoded text under "sweepJson", and bindingCode uses it
                // as the rate code to look up.
                String sweepJson = data.getStringExtra("sweepJson");
                bindingCode(sweepJson);
                break;
        }
    }

    private void bindingCode(String sweepJson) {
        // An empty code shows a toast and stops before any query runs.
        if (TextUtils.isEmpty(sweepJson)) {
            CommonToast.getInstance("查询code不能为null").show();
            return;
        }
        // Matches the ratecode column for this user; when several rows match, only the first is
        // opened.
        DataSupport.where("userid = ? and ratecode = ?", mUserid, sweepJson).findAsync(RenovationRecordsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t.size() > 0) {
                    Intent intent = new Intent(RenovationRecordsActivity.this, RenovationRecordsDetaileActivity.class);
                    intent.putExtra("renovation_records_item", (RenovationRecordsItem) t.get(0));
                    startActivityForResult(intent, Constants.RENOVATION_RECORDS);
                } else {
                    CommonToast.getInstance("没有对应的装修整改单！").show();
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes mRenovationRecordsItemList, the latest searchLocal result.
        Intent intent = new Intent(this, RenovationRecordsDetaileActivity.class);
        intent.putExtra("renovation_records_item", mRenovationRecordsItemList.get(position));
        startActivityForResult(intent, Constants.RENOVATION_RECORDS);
    }


    @Override
    public void update(Observable o, Object arg) {
        // Every string the manager reports is shown as a toast; only the exact success text
        // triggers deletion and the sync offer.
        if (arg instanceof String) {
            CommonToast.getInstance(arg.toString()).show();
            if ("上传成功!".equals(arg.toString())) {
                // Only the rows that commitRecords handed to the upload are removed.
                if (mSubmittedRecordsList != null) {
                    for (RenovationRecordsItem submittedItem : mSubmittedRecordsList) {
                        submittedItem.delete();
                    }
                    mSubmittedRecordsList = null;
                }
                // After a success the user may jump to the sync screen, whose RESULT_OK then
                // reloads the pending tab through refreshView.
                DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        Intent intent = new Intent(RenovationRecordsActivity.this, DataSynchronizationActivity.class);
                        intent.putExtra("formName", "装修整改");
                        startActivityForResult(intent, Constants.DATA_SYNCH_REQUSTCODE);
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void onClickListener() {

                    }
                }).setDialog(2, this, "是否跳转到同步数据页面同步最新数据", "取消", "确定");
            }
        }
    }
}
