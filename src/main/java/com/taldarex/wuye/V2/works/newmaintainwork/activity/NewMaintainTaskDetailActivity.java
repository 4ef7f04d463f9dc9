/*
 * Shows the equipment lines of one maintenance (or service) task bill in a selectable list. From
 * that list the user can open a line, select lines, add people, hand lines over, start them, or
 * jump to a line by scanning a code. The list comes from two singleton managers observed through
 * java.util.Observer: the equip manager delivers the rows or an error string into update, which
 * fills the adapter's backing list through setData, and the begin manager reports a start request,
 * after which the list is reloaded. Without network, rows are read from the local LitePal database
 * using the MaintainWorkDetail passed in the launch intent. Camera and NFC scans both end in
 * bindingCode, and a successful start makes closing the screen return RESULT_OK.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainTaskDetailAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainBeginManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainEquipManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

/**
 * 功能描述：保养任务单详情
 */

public class NewMaintainTaskDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private String TAG = getClass().getSimpleName();
    private TextView title;
    private TextView mSelectNum;
    /**
     * Backing list shared with the adapter; setData clears and refills it in place, so the adapter
     * keeps seeing the same instance, which is created once in initView.
     */
    private List<MaintainEquipItemBean> mMaintainWorkDetails;
    private String pk_maintaskbill;
    private String billsoure;
    private String pk_ran_m;
    /**
     * Set only when the begin manager reports success; setFinish reads it to decide whether to
     * return RESULT_OK.
     */
    private boolean isSetResult;
    private View btnView;
    private NewMaintainTaskDetailAdapter mTaskDetailAdapter;
    /**
     * Flipped on every tap of the right title, independent of which rows the user toggled
     * individually, so the next tap may select or clear everything.
     */
    private boolean isSelectAll;
    private NewMaintainEquipManager mMaintainEquipManager;
    private NewMaintainBeginManager mMaintainBeginManager;
    /**
     * Replaced in initData by "保养" or "服务"; prefixed to the title texts and the "not in this bill"
     * toast.
     */
    private String tips = "保养";
    private String billState;
    private MaintainWorkDetail mMaintainWorkDetail;
    private LoadingDialog mLoadingDialog;
    /**
     * A value of "1" selects NFC scanning; any other value, including null, uses the camera
     * capture screen.
     */
    private String mLogoType;
    private NFCUtils mNfcUtils;
    /**
     * True only while waiting for a tag from the device's own NFC; cleared when the dialog is
     * cancelled and on every onNewIntent.
     */
    private boolean mIsBindingNfcCode;
    /**
     * Created only in NFC mode, so it stays null when the logo type is not "1".
     */
    private CustomDialog mCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_task_detail);
        // initView has to run before initData, because initData writes to title and btnView and
        // reads mMaintainWorkDetail, all of which initView assigns.
        initView();
        mLogoType = App.getMyApplication().getLogoType();
        // Only NFC mode creates mNfcUtils and the dialog; the null checks on mNfcUtils in
        // onResume, onPause and onNewIntent skip NFC work in camera mode.
        if ("1".equals(mLogoType)) {
            // NFC 扫编码
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    /**
     * 初始化dialog框
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(view);
        mCustomDialog = builder.create();
        // Every cancel path, whether from the user or the cancel() calls in onNewIntent and the
        // NFC callbacks, clears the binding flag, so a later tag is not taken as a scan.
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
        // The listener is stopped only when the device reports NFC support, while resumeNFC is
        // called whenever mNfcUtils exists.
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
            // The serial read from the intent is acted on only if the scan button armed the flag
            // first; the flag is reset and the dialog closed for every intent either way.
            String sequenceNumber = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(sequenceNumber);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    private void initData() {
        // Chooses the wording once, before the title texts below are built from it.
        tips = Utils.isEquipmentMaintenance() ? "保养" : "服务";
        Intent intent = getIntent();
        pk_maintaskbill = intent.getStringExtra("pk_maintaskbill");
        billsoure = intent.getStringExtra("billsoure");
        pk_ran_m = intent.getStringExtra("pk_ran_m");
        billState = intent.getStringExtra("billState");
        // A locked bill hides the action buttons and the scan button; tapping a row still opens
        // its detail screen.
        if ("锁单".equals(billState)) {
            title.setText(tips + "单已锁定");
            btnView.setVisibility(View.GONE);
            findViewById(R.id.maintain_task_equip_scan).setVisibility(View.GONE);
        } else {
            title.setText(tips + "工单");
            btnView.setVisibility(View.VISIBLE);
        }
        mMaintainBeginManager = NewMaintainBeginManager.getInstance();
        // Registering here, before getPoolData is called, means a result delivered straight away
        // still reaches update.
        mMaintainBeginManager.addObserver(this);
        mMaintainEquipManager = NewMaintainEquipManager.getInstance();
        mMaintainEquipManager.addObserver(this);
        boolean networkAvailable = Utils.isNetConnect(this);
        if (networkAvailable) {
            mMaintainEquipManager.getPoolData(pk_maintaskbill, billsoure, pk_ran_m);
        } else {
            // Offline path: loads the stored detail by id with associated rows (eager flag true),
            // and the callback hands its equipment items to setData; a null result leaves the list
            // as it was.
            DataSupport.findAsync(MaintainWorkDetail.class, mMaintainWorkDetail.getId(), true).listen(new FindCallback() {
                @Override
                public <T> void onFinish(T t) {
                    if (t != null) {
                        MaintainWorkDetail maintainWorkDetail = (MaintainWorkDetail) t;
                        setData(maintainWorkDetail.getEquipItemBeens());
                    }
                }
            });
        }
    }

    private void setData(List<MaintainEquipItemBean> maintainWorkDetails) {
        // A null or empty list is ignored, so an empty reply keeps the rows already shown instead
        // of blanking the screen.
        if (maintainWorkDetails != null && maintainWorkDetails.size() > 0) {
            mMaintainWorkDetails.clear();
            mMaintainWorkDetails.addAll(maintainWorkDetails);
            mTaskDetailAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        // Kept for the offline reloads and for the start request, which both use this object.
        mMaintainWorkDetail = (MaintainWorkDetail) getIntent().getSerializableExtra("MaintainWorkDetail");
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在请求...");
        findViewById(R.id.taldarex_left_back_fl).setOnClickListener(this);
        title = findViewById(R.id.taldarex_custom_topbar_title_tv);
        TextView viewById = findViewById(R.id.taldarex_right_title);
        viewById.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.maintain_select_all);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here they use intrinsic width and minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        viewById.setCompoundDrawables(drawable, null, null, null);
        RecyclerView rvList = findViewById(R.id.maintain_task_equip_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mMaintainWorkDetails = new ArrayList<>();
        mTaskDetailAdapter = new NewMaintainTaskDetailAdapter(R.layout.maintain_equip_item, mMaintainWorkDetails);
        // A row tap always opens the item screen with billState "锁单", whatever the row's state,
        // unlike bindingCode, which passes an empty billState for rows in progress.
        mTaskDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewMaintainTaskDetailActivity.this, NewMaintainTaskDetailItemActivity.class);
                MaintainEquipItemBean item = mTaskDetailAdapter.getItem(position);
                Log.i(TAG, "onItemClick: " + item.getPk_equi());
                intent.putExtra("pk_maintaskbillequi", item.getPk_maintaskbillequi());
                intent.putExtra("billState", "锁单");
                startActivity(intent);
            }
        });
        // Child clicks toggle the row's selection unless it is "已完成", then refresh the count text
        // from the adapter.
        mTaskDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MaintainEquipItemBean item = mTaskDetailAdapter.getItem(position);
                if (!"已完成".equals(item.getBillstate())) {
                    item.isSelect = !item.isSelect;
                    mSelectNum.setText("您已选择" + mTaskDetailAdapter.getSelectEquipNum() + "个设备工单");
                }
            }
        });
        rvList.setAdapter(mTaskDetailAdapter);

        mSelectNum = findViewById(R.id.maintain_task_equip_num);
        findViewById(R.id.maintain_task_equip_add_people).setOnClickListener(this);
        findViewById(R.id.maintain_task_equip_give_people).setOnClickListener(this);
        findViewById(R.id.maintain_task_equip_scan).setOnClickListener(new CustomClickListener(this));
        findViewById(R.id.maintain_task_equip_begin).setOnClickListener(this);
        btnView = findViewById(R.id.maintain_task_equip_btn);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_back_fl:
                setFinish();
                break;
            case R.id.taldarex_right_title:
                // Completed rows keep their current flag; every other row gets the new isSelectAll
                // value, and the list and count are refreshed.
                isSelectAll = !isSelectAll;
                for (MaintainEquipItemBean bean : mMaintainWorkDetails) {
                    if (!"已完成".equals(bean.getBillstate())) {
                        bean.isSelect = isSelectAll;
                    }
                }
                mTaskDetailAdapter.notifyDataSetChanged();
                mSelectNum.setText("您已选择" + mTaskDetailAdapter.getSelectEquipNum() + "个设备工单");
                break;
            case R.id.maintain_task_equip_add_people:// 加人
                // Adding people and handing over both need network and a non-empty selection, and
                // open the same chooser; they differ only in the last argument, "2" here and "3"
                // below.
                boolean networkAvailable = Utils.isNetConnect(this);
                if (!networkAvailable) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                String selectEquipPk = mTaskDetailAdapter.getSelectEquipPk();
                if (!TextUtils.isEmpty(selectEquipPk)) {
                    NewMaintainSelectPeopleActivity.startActionForResult(this, selectEquipPk, pk_maintaskbill, "2");
                } else {
                    CommonToast.getInstance("请选择设备").show();
                }
                break;
            case R.id.maintain_task_equip_begin:// 开始
                boolean networkAvailable2 = Utils.isNetConnect(this);
                if (!networkAvailable2) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                // Collects pk_maintaskbillequi of selected rows whose state is "未开始" or empty,
                // each followed by a comma; other selected rows are skipped without a message.
                StringBuilder beginPks = new StringBuilder();
                List<MaintainEquipItemBean> selectEquip = mTaskDetailAdapter.getSelectEquip();
                for (MaintainEquipItemBean bean : selectEquip) {
                    String billstate = bean.getBillstate();
                    if ("未开始".equals(billstate) || TextUtils.isEmpty(billstate)) {
                        beginPks.append(bean.getPk_maintaskbillequi()).append(",");
                    }
                }
                // Drops the trailing comma: rows A and B give "A,B," and then "A,B"; with no
                // eligible row the string stays empty and the toast below is shown.
                String substring = beginPks.toString();
                if (substring.length() > 0) {
                    substring = substring.substring(0, substring.length() - 1);
                }
                if (TextUtils.isEmpty(substring)) {
                    CommonToast.getInstance("请选择未开始的设备").show();
                    return;
                }
                // Shown until update receives the begin manager's reply, which hides it.
                mLoadingDialog.setVisible();
                mMaintainBeginManager.request(substring, mMaintainWorkDetail);
                break;
            case R.id.maintain_task_equip_give_people:// 转单
                boolean networkAvailable1 = Utils.isNetConnect(this);
                if (!networkAvailable1) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                List<MaintainEquipItemBean> selectEquip1 = mTaskDetailAdapter.getSelectEquip();
                // A single selected row in "进行中" blocks the whole handover, even if other selected
                // rows could be handed over.
                for (MaintainEquipItemBean bean : selectEquip1) {
                    String billstate = bean.getBillstate();
                    if ("进行中".equals(billstate)) {
                        CommonToast.getInstance("包含进行中的不可转单").show();
                        return;
                    }
                }

                String selectEquipPk1 = mTaskDetailAdapter.getSelectEquipPk();
                if (!TextUtils.isEmpty(selectEquipPk1)) {
                    NewMaintainSelectPeopleActivity.startActionForResult(this, selectEquipPk1, pk_maintaskbill, "3");
                } else {
                    CommonToast.getInstance("请选择设备").show();
                }
                break;
            case R.id.maintain_task_equip_scan:
                // Camera mode starts the capture screen with request code 1015, and
                // onActivityResult passes its sweepJson result to bindingCode.
                if (!"1".equals(mLogoType)) {
                    // 手机自身二维码
                    Intent intent2 = new Intent(this, Capture2Activity.class);
                    intent2.putExtra("from", "common_inspection_activity_detail");
                    startActivityForResult(intent2, 1015);
                } else {
                    // NFC
                    if (mNfcUtils.checkIsSupport()) {
                        // 直接绑定
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else {
                        // 去绑定
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String msg) {
                                mCustomDialog.cancel();
                                // bindingCode runs 100 ms after the dialog is cancelled, through
                                // MainThreadPostUtils.
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(msg);
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String msg) {
                                mCustomDialog.cancel();
                                if (!TextUtils.isEmpty(msg)) {
                                    // Failures with an empty message only close the dialog,
                                    // without a toast.
                                    CommonToast.getInstance(msg, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is matched as-is against each row's pk_equi.
        if (requestCode == 1015 && resultCode == RESULT_OK) {
            String sweep = data.getStringExtra("sweepJson");
            Log.i("LYW", "onActivityResult: " + sweep);
            bindingCode(sweep);
        } else if (requestCode == Constants.MAINTAIN_PEOPLE && resultCode == RESULT_OK) {
            boolean networkAvailable = Utils.isNetConnect(this);
            if (networkAvailable) {
                mMaintainEquipManager.getPoolData(pk_maintaskbill, billsoure, pk_ran_m);
            } else {
                DataSupport.findAsync(MaintainWorkDetail.class, mMaintainWorkDetail.getId(), true).listen(new FindCallback() {
                    @Override
                    public <T> void onFinish(T t) {
                        if (t != null) {
                            MaintainWorkDetail maintainWorkDetail = (MaintainWorkDetail) t;
                            setData(maintainWorkDetail.getEquipItemBeens());
                        }
                    }
                });
            }
        }
    }

    /**
     * 绑定编码
     *
     * @param sweep
     */
    private void bindingCode(String sweep) {
        // Linear search for the first row whose pk_equi equals the scanned code; sweep must be
        // non-null since equals is called on it.
        MaintainEquipItemBean item = null;
        for (int i = 0; i < mMaintainWorkDetails.size(); i++) {
            MaintainEquipItemBean bean = mMaintainWorkDetails.get(i);
            if (sweep.equals(bean.getPk_equi())) {
                item = bean;
                break;
            }
        }

        if (item != null) {
            Intent intent = new Intent(NewMaintainTaskDetailActivity.this, NewMaintainTaskDetailItemActivity.class);
            intent.putExtra("pk_maintaskbillequi", item.getPk_maintaskbillequi());
            // A matching row in "进行中" opens with an empty billState, any other state with "锁单";
            // for example a scanned code matching a "未开始" row opens it locked.
            if ("进行中".equals(item.getBillstate())) {
                intent.putExtra("billState", "");
            } else {
                intent.putExtra("billState", "锁单");
            }
            startActivity(intent);
        } else {
            CommonToast.getInstance("设备不在当前" + tips + "单下！").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both managers are singletons, so the activity must unregister here or they keep a
        // reference to it and keep notifying it after destruction.
        mMaintainBeginManager.deleteObserver(this);
        mMaintainEquipManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The equip manager sends either a MaintainEquipBean with the rows or a String message;
        // any other argument is ignored.
        if (o instanceof NewMaintainEquipManager) {
            if (arg instanceof MaintainEquipBean) {
                MaintainEquipBean maintainEquipBean = (MaintainEquipBean) arg;
                setData(maintainEquipBean.datas);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof NewMaintainBeginManager) {
            // For the begin manager, a String means failure; any other argument counts as success.
            mLoadingDialog.setGone();
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else {
                // The success steps run on the UI thread: the result flag is set, a toast shown,
                // and the list reloaded, which comes back through the equip branch above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSetResult = true;
                        CommonToast.getInstance("开始成功").show();
                        mMaintainEquipManager.getPoolData(pk_maintaskbill, billsoure, pk_ran_m);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through setFinish, so it reports the result the same way
        // as the top-bar back button.
        setFinish();
    }

    private void setFinish() {
        // RESULT_OK is set only after at least one successful start; otherwise the activity
        // finishes with its default result.
        if (isSetResult) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
