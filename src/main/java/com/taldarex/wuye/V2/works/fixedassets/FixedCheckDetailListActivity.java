/*
 * Shows the assets of one stocktake task and hosts two fragments in fl_content.
 * FixedCheckMineFragment is built from the whole FixedCheckData, and FixedCheckAllFragment from
 * its pk_stocktake only. A popup switches the label in mStateText between "我的" and "全部". That
 * label text then decides which fragment receives search keys and filter results. Asset codes come
 * from NFC when the logo type is "1", either from the phone's reader or a bluetooth reader;
 * otherwise they come from camera scanning in Capture2Activity. Every scan path ends in
 * mineFragment.bindingCode. Filtering runs through FixedFilterActivity under ENTER_FIXED_FLITER.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:固定资产盘点详情
 */
public class FixedCheckDetailListActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private TextView mStateText;
    private TaldarexSingleSelectPopupWindow mStatePopWindow;
    private NFCUtils mNfcUtils;
    /**
     * Set to true only when the phone's own NFC is used for a scan; onNewIntent forwards a read
     * code only while it is true, and cancelling the dialog resets it.
     */
    private boolean mIsBindingNfcCode;
    /**
     * "1" selects the NFC branch; mNfcUtils and mCustomDialog are created only in that case and
     * stay null otherwise, hence the null checks in the lifecycle methods.
     */
    private String mLogoType;
    private FixedCheckAllFragment allFragment;
    private FixedCheckData mFixedCheckData;
    private FixedCheckMineFragment mineFragment;
    private TextView rightTitle;
    private String userid = App.getMyApplication().getUserId_2();
    private TextView tv_fixed_filter;
    private List<FixedCheckDetailsBean> mFixedCheckDetailsBeens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_check_detail_list);
        initView();
        mLogoType = App.getMyApplication().getLogoType();
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        mFixedCheckData = (FixedCheckData) getIntent().getSerializableExtra("FixedCheckData");
        // The mine fragment may receive null if the extra is missing, while the all fragment
        // receives an empty key in that case instead.
        mineFragment = new FixedCheckMineFragment(mFixedCheckData);
        allFragment = new FixedCheckAllFragment(mFixedCheckData == null ? "" : mFixedCheckData.getPk_stocktake());
        replaceFragment(mineFragment);
        final EditText etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event to the
                // default handling, and the field is emptied after each search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString().trim();
                    // Routing compares the label text, so any text other than "我的" sends the key
                    // to the all fragment.
                    if (mStateText.getText().toString().equals("我的")) {
                        mineFragment.searchMine(key);
                    }else
                        allFragment.searchAll(key);
                    etSearch.setText("");
                }
                return false;
            }
        });


    }
    private CustomDialog mCustomDialog;

    /**
     * 初始化nfc绑定和获取卡id的弹窗
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.taldarex_nfc_dialog, null));
        mCustomDialog = builder.create();
        // Cancelling the dialog, whether from the user or from the cancel calls below, ends a
        // pending binding so a later tag read is not bound.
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
        // NFC reading is resumed each time the screen comes to the front; onPause stops the
        // listener only when the device reports NFC support.
        if (mNfcUtils != null)
            mNfcUtils.resumeNFC();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcUtils != null && mNfcUtils.checkIsSupport()) {
            mNfcUtils.stopNFC_Listener();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            // The tag is read on every new intent, but its code is used only during a binding;
            // otherwise it is dropped and the dialog is still closed.
            String apdu = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                mineFragment.bindingCode(apdu);
            }
            mIsBindingNfcCode = false;
            // mCustomDialog exists here because it is created in the same branch as mNfcUtils.
            mCustomDialog.cancel();
        }
    }

    private void initView() {
        findViewById(R.id.mImgBtLeft).setOnClickListener(this);
        tv_fixed_filter= (TextView) findViewById(R.id.tv_fixed_filter);
        tv_fixed_filter.setOnClickListener(this);
        rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setOnClickListener(new CustomClickListener(this));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_scan);
        // setCompoundDrawables does not measure the drawable, so bounds are set from its intrinsic
        // width and minimum height before it is attached.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(drawable, null, null, null);
        mStateText = (TextView) findViewById(R.id.fixed_check_detail_state);
        mStateText.setOnClickListener(this);
        initPopupWindow();
    }

    private void replaceFragment(Fragment fragment) {
        // The two fragment instances are kept in fields and reused, so switching tabs replaces one
        // stored object with the other rather than creating new ones.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,fragment).commit();
    }

    private void initPopupWindow() {
        final List<String> stateList = new ArrayList<>();
        stateList.add("我的");
        stateList.add("全部");
        mStatePopWindow = new TaldarexSingleSelectPopupWindow(this, mStateText);
        mStatePopWindow.setWidth(300);
        ListView listView = mStatePopWindow.getListView();
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, stateList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String positionName = stateList.get(position);
                mStateText.setText(positionName);
                mStatePopWindow.dismiss();
                // The scan button is shown only for the mine list because every scan result goes
                // to mineFragment.
                if (position == 0) {
                    replaceFragment(mineFragment);
                    rightTitle.setVisibility(View.VISIBLE);
                } else {
                    replaceFragment(allFragment);
                    rightTitle.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBtLeft:
                finish();
                break;
            case R.id.fixed_check_detail_state:
                mStatePopWindow.show();
                break;
            case R.id.taldarex_right_title:
                scanCode();
                break;
            case R.id.tv_fixed_filter:
                // The filter screen learns the current mode from a boolean extra, and its answer
                // comes back under ENTER_FIXED_FLITER.
                if (mStateText.getText().toString().equals("我的")){
                    startActivityForResult(new Intent(this, FixedFilterActivity.class).putExtra("MineCheck",true),Constants.ENTER_FIXED_FLITER);
                }else {
                    startActivityForResult(new Intent(this, FixedFilterActivity.class).putExtra("AllCheck",true),Constants.ENTER_FIXED_FLITER);
                }
                break;
        }
    }

    private void scanCode() {
        if ("1".equals(mLogoType)) {
            // With phone NFC, the dialog simply waits for onNewIntent; without it, a bluetooth
            // reader is started and reports through the callback below.
            if (mNfcUtils.checkIsSupport()) {
                mIsBindingNfcCode = true;
                mCustomDialog.show();
            } else {
                mNfcUtils.startBluetoothNfc();
                mCustomDialog.show();
                mNfcUtils.setCallResult(new NfcCallResult() {
                    @Override
                    public void callSuccessResult(final String apdu) {
                        mCustomDialog.cancel();
                        // Binding is posted with a 100 ms delay after the dialog is cancelled.
                        MainThreadPostUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mineFragment.bindingCode(apdu);
                            }
                        },100);
                    }

                    @Override
                    public void callFail(String promptMessage) {
                        mCustomDialog.cancel();
                        // An empty failure message closes the dialog without showing a toast.
                        if (!TextUtils.isEmpty(promptMessage)) {
                            CommonToast.getInstance(promptMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else {
            // Camera scanning is tagged with the "from" extra, and its result returns under
            // FIXED_CHECK_SCAN.
            Intent intent = new Intent(FixedCheckDetailListActivity.this, Capture2Activity.class);
            intent.putExtra("from", "fixed_assets_scan");
            startActivityForResult(intent, Constants.FIXED_CHECK_SCAN);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1078 && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == Constants.FIXED_CHECK_SCAN && resultCode == Activity.RESULT_OK) {
            // The scanned code is read from the "sweepJson" extra; an OK result is expected to
            // carry data.
            String code = data.getStringExtra("sweepJson");
            mineFragment.bindingCode(code);
        }else if(requestCode==Constants.ENTER_FIXED_FLITER&&resultCode== Activity.RESULT_OK){
            // As with search, the label text decides which fragment applies the selected
            // FixedFilterSelectBean.
            if (mStateText.getText().toString().equals("我的")){
                mineFragment.fliterUseSql((FixedFilterSelectBean) data.getSerializableExtra("SelectData"));
            }else
                allFragment.fliterUseSql((FixedFilterSelectBean) data.getSerializableExtra("SelectData"));
        }
    }
}
