/*
 * Lists the current user's locally stored fixed-asset records and lets the user search, filter,
 * scan or tap an item to open its detail screen. onCreate picks the scan mode from the
 * application's logo type. When it is "1", an NFCUtils instance and an NFC prompt dialog are set
 * up; otherwise the scan button opens a camera capture activity. Every query uses LitePal's async
 * find, and each callback refills mFixedAssetsItems in place and notifies the adapter. Every scan
 * result, whether from an NFC tag, a Bluetooth reader or the camera, goes to bindingCode. When the
 * screen is started with isSelect, a confirm button returns the adapter's selected items.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedAssetsAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class FixedAssetsActivity extends TaldarexBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code for the camera capture activity; onActivityResult matches on it and passes the
     * returned sweepJson to bindingCode.
     */
    private static final int FIXED_ASSETS_ACTIVITY = 289;
    private TextView tv_count;
    private RecyclerView mListView;
    private List<FixedAssetsItem> mFixedAssetsItems;
    private FixedAssetsAdapter mAssetsAdapter;
    private TextView tv_fixed_filter;
    private String userid;
    private TextView mScanView;
    private String mLogoType;
    private LoadingDialog mLoadingDialog;
    /**
     * Set true only when the built-in NFC prompt is shown, so onNewIntent looks up a tag only when
     * the user asked for a scan; any cancel of the dialog resets it.
     */
    private boolean mIsBindingNfcCode;
    /**
     * Stays null unless the logo type is "1", so the lifecycle methods null-check it before use.
     */
    private NFCUtils mNfcUtils;
    private CustomDialog mCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixed_assets_activity);
        // Must be set before initView, which reads it to choose the scan icon.
        mLogoType = App.getMyApplication().getLogoType();
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            // The prompt dialog is created only in NFC mode, and only the NFC paths of onClick and
            // onNewIntent use it.
            initNfcDialog();
        }
        initView();
        // initView must run first, because it creates the loading dialog, list and adapter that
        // initData's callback uses.
        initData();

    }

    private void initNfcDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        View layout = inflater.inflate(R.layout.taldarex_nfc_dialog, null);
        customBuilder.setContentView(layout);
        mCustomDialog =  customBuilder.create();
        // This fires both when the user dismisses the dialog and when the code calls cancel(), so
        // every close clears the binding flag.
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
        if(mNfcUtils != null) {
            // Resumes tag listening while the screen is in the foreground; onPause stops it.
            mNfcUtils.resumeNFC();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is stopped only when the device reports built-in NFC support, which is the
        // same case where onClick waits for a tag.
        if(mNfcUtils != null && mNfcUtils.checkIsSupport()) {
            mNfcUtils.stopNFC_Listener();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(mNfcUtils != null) {
            String tagId = mNfcUtils.onNewIntent(intent);
            // A tag read while no prompt is open is still consumed but not looked up; the flag and
            // dialog are reset after any tag.
            if(mIsBindingNfcCode) bindingCode(tagId);
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_fixed_filter = (TextView) findViewById(R.id.tv_fixed_filter);
        tv_fixed_filter.setOnClickListener(this);
        findViewById(R.id.taldarex_left_icon).setOnClickListener(this);
        final EditText etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box gives the pattern "%%", which matches every non-null code or
                    // name.
                    String filter_str = etSearch.getText().toString().trim();
                    // Both columns are compared with LIKE '%text%', a substring match; userid is
                    // the value initData stored.
                    DataSupport.where("userid = ? and (code like ? or fixedasset_name like ?)", userid,
                            "%" + filter_str + "%" , "%" + filter_str + "%")
                            .findAsync(FixedAssetsItem.class)
                            .listen(new FindMultiCallback() {
                                @Override
                                public <T> void onFinish(List<T> t) {
                                    if (t == null) {
                                        tv_count.setText("共0个固定资产");
                                    } else {
                                        tv_count.setText("共" + t.size() + "个固定资产");
                                    }
                                    // Unlike initData, an empty result clears the list so the rows
                                    // match the count shown.
                                    if (t != null && t.size() > 0) {
                                        mFixedAssetsItems.clear();
                                        mFixedAssetsItems.addAll((List) t);
                                        mAssetsAdapter.notifyDataSetChanged();
                                    } else {
                                        mFixedAssetsItems.clear();
                                        mAssetsAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        TextView mSureTv = (TextView) findViewById(R.id.tv_sure);
        mSureTv.setOnClickListener(this);
        boolean isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (isSelect) {
            mSureTv.setVisibility(View.VISIBLE);
        }
        mListView = (RecyclerView) findViewById(R.id.fixed_assets_listview);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mFixedAssetsItems = new ArrayList<>();
        // Every callback mutates this same list object and then notifies the adapter; none of them
        // assigns a new list.
        mAssetsAdapter = new FixedAssetsAdapter(R.layout.fixed_assets_item,
                mFixedAssetsItems, getIntent().getBooleanExtra("isSelect", false));
        mAssetsAdapter.setOnItemClickListener(this);
        mListView.setAdapter(mAssetsAdapter);
        mScanView = (TextView) findViewById(R.id.taldarex_right_title);
        Drawable drawable;
        if(!mLogoType.equals("1")) {
            drawable = getResources().getDrawable(R.mipmap.icon_scan);
        } else {
            drawable = getResources().getDrawable(R.mipmap.nfc_scan);
        }
        // setCompoundDrawables draws nothing without bounds, so the width comes from the intrinsic
        // width and the height from the minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        mScanView.setCompoundDrawables(drawable, null, null, null);
        // Clicks pass through CustomClickListener to this activity's onClick, in the
        // taldarex_right_title case.
        mScanView.setOnClickListener(new CustomClickListener(this));
    }

    private void initData() {
        // Hidden only in the query callback.
        mLoadingDialog.setVisible();
        userid = App.getMyApplication().getUserId_2();
        OrgOperatorBean oldSelectData = (OrgOperatorBean) getIntent().getSerializableExtra("OrgOldSelectData");
        // Each condition ends in "and " and each argument ends in a comma, so optional filters can
        // be appended the same way and the tails trimmed once.
        String sql_string = "userid = ? and ";
        String data_string = App.getMyApplication().getUserId_2() + ",";
        if (oldSelectData != null) {
            sql_string += "pk_org = ? and ";
            data_string += (oldSelectData.pkOrg + ",");
        }
        ArrayList<String> whereList = new ArrayList<>();
        // drop the trailing "and " from the condition
        whereList.add(sql_string.substring(0, sql_string.length() - 4));
        // Example: user "u1" with pkOrg "p9" gives "userid = ? and pk_org = ? " and "u1,p9,",
        // trimmed and split to ["u1","p9"].
        whereList.addAll(Arrays.asList(data_string.substring(0, data_string.length() - 1).split(",")));
        // LitePal treats the first element as the condition and the rest as its placeholder
        // arguments, in order.
        DataSupport.where(whereList.toArray(new String[whereList.size()]))
                .findAsync(FixedAssetsItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        mLoadingDialog.setGone();
                        if (t == null) {
                            tv_count.setText("共0个固定资产");
                        } else {
                            tv_count.setText("共" + t.size() + "个固定资产");
                        }
                        // An empty result leaves the list as it was, which is empty on first load.
                        if (t != null && t.size() > 0) {
                            mFixedAssetsItems.clear();
                            mFixedAssetsItems.addAll((List) t);
                            mAssetsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_icon:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Outside NFC mode, the camera scanner is opened with a "from" marker and its
                // result comes back under FIXED_ASSETS_ACTIVITY.
                if(!"1".equals(mLogoType)) {
                    Intent intent = new Intent(FixedAssetsActivity.this, Capture2Activity.class);
                    intent.putExtra("from", "fixed_assets_scan");
                    startActivityForResult(intent, FIXED_ASSETS_ACTIVITY);
                } else {
                    // Built-in NFC: show the prompt and wait for onNewIntent to deliver the tag.
                    if(mNfcUtils.checkIsSupport()) {
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else  {
                        //蓝牙
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        // Bluetooth reader: the result comes back through this callback, and the
                        // binding flag stays false so onNewIntent does not look anything up.
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String s) {
                                mCustomDialog.cancel();
                                // The lookup runs through a 100 ms delayed post, after the dialog
                                // has been cancelled.
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(s);
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String msg) {
                                mCustomDialog.cancel();
                                if(!TextUtils.isEmpty(msg)) {
                                    CommonToast.getInstance(msg, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.tv_fixed_filter:
                // Tells the filter screen whether an organisation was already fixed by the caller.
                boolean isSelectOrg = getIntent().getSerializableExtra("OrgOldSelectData") == null ? false : true;
                Intent intent = new Intent(this, FixedFilterActivity.class).putExtra("isSelectOrg", isSelectOrg);
                startActivityForResult(intent, Constants.ENTER_FIXED_FLITER);
                break;
            case R.id.tv_sure:
                List<FixedAssetsItem> selectList = mAssetsAdapter.getSelectList();
                // The cast selects the Serializable overload of putExtra for the list.
                setResult(RESULT_OK, new Intent().putExtra("Select", (Serializable) selectList));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("HSL","boolean =="+(requestCode == FIXED_ASSETS_ACTIVITY && resultCode == RESULT_OK));

        // Reloads all of the user's assets; the loading dialog is hidden only when rows come back.
        if (requestCode == Constants.DATA_SYNCH_REQUSTCODE && resultCode == RESULT_OK) {
            DataSupport.where("userid = ?", userid)
                    .findAsync(FixedAssetsItem.class)
                    .listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> t) {
                            if (t != null && t.size() > 0) {
                                mFixedAssetsItems.clear();
                                mFixedAssetsItems.addAll((List) t);
                                mAssetsAdapter.notifyDataSetChanged();
                                mLoadingDialog.setGone();
                            }
                        }
                    });
        } else if (requestCode == FIXED_ASSETS_ACTIVITY && resultCode == RESULT_OK) {
            // The camera screen returns the scanned text, which is treated as an asset code.
            String sweepJson = data.getStringExtra("sweepJson");
            bindingCode(sweepJson);
        }else if (requestCode == Constants.ENTER_FIXED_FLITER && resultCode == RESULT_OK) {
            FixedFilterSelectBean beanData = (FixedFilterSelectBean) data.getSerializableExtra("SelectData");
            fliterUseSql(beanData);
        }
    }

    private void fliterUseSql(FixedFilterSelectBean beanData) {

        OrgOperatorBean pkOrg = (OrgOperatorBean) getIntent().getSerializableExtra("OrgOldSelectData");

        // FixedFilterUtil builds the where array from the chosen filters plus the caller's
        // optional organisation.
        DataSupport.where(FixedFilterUtil.fliterUseSql(beanData,pkOrg))
                .findAsync(FixedAssetsItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t == null) {
                            tv_count.setText("共0个固定资产");
                        } else {
                            tv_count.setText("共" + t.size() + "个固定资产");
                        }
                        // The filter result replaces the list and count.
                        mFixedAssetsItems.clear();
                        mFixedAssetsItems.addAll((List) t);
                        mAssetsAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void bindingCode(String sweepJson) {
        // Synchronous exact match on code for this user, run on the calling thread. All callers
        // reach it on the main thread: onNewIntent, onActivityResult and the posted runnable.
        List<FixedAssetsItem> list = DataSupport.where("userid = ? and code = ?", userid, sweepJson)
                .find(FixedAssetsItem.class);
        // When several rows share the code, only the first one is opened.
        if (list.size() > 0) {
            Intent intent = new Intent(FixedAssetsActivity.this, FixedAssetsDetaileActivity.class);
            intent.putExtra("fixedAssetsItem", (Serializable) list.get(0));
            startActivity(intent);
        } else {
            CommonToast.getInstance("没有该资产").show();

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(FixedAssetsActivity.this, FixedAssetsDetaileActivity.class);
        // In selection mode, isLook is added so the detail screen is opened for viewing.
        intent.putExtra("fixedAssetsItem", mFixedAssetsItems.get(position));
        if (getIntent().getBooleanExtra("isSelect", false)) {
            intent.putExtra("isLook", true);
        }
        startActivity(intent);

    }
}
