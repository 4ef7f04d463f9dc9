/*
 * Shows the signed-in user's maintenance bills for the task state passed in the launching intent,
 * then lets the user identify a device by QR scan or NFC and open its bill. When the app's logo
 * type is "1", an NFC helper and a wait dialog are set up. The code then comes either from a phone
 * NFC read through onNewIntent or from a Bluetooth reader callback. Otherwise a capture activity
 * returns the code through onActivityResult. Every path ends in bindingCode, which finds the
 * device's unsubmitted rows and opens either a bill chooser or the detail screen. The same three
 * state filters are written out in initData, selectBill and jumpDetail, so they must be changed
 * together.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.MaintainWork.Adapter.MineMaintainMissionListAdapter;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class MineMaintainActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private Context mContext = this;
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the raw "TaskState" extra, which is also the title text and the key for every query
     * switch; initData switches on it directly, so the launching intent has to supply it.
     */
    private String taskState;
    /**
     * Filled by initData; selectEquipment and jumpDetail read it, so they rely on initData having
     * run first.
     */
    private String userid;
    private MineMaintainMissionListAdapter mMineMaintainMissionListAdapter;
    @BindView(R.id.taldarex_title)
    TextView taldarexTitle;
    /**
     * Has no binding annotation; initView looks it up by hand.
     */
    ListView mMineMaintainListView;
    /**
     * "1" selects the NFC path; any other value, including null, selects QR scanning.
     */
    private String mLogoType;
    //nfc相关操作
    private boolean mIsBindingNfcCode;//判断调用的nfc功能是否是NFC绑定二维码在
    private NFCUtils mNfcUtils;//nfc对象
    private CustomDialog mCustomDialog;//nfc对话框
    private String mSelectSql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_maintain);
        ButterKnife.bind(this);
        taskState = getIntent().getStringExtra("TaskState");

        // initView must run before initData, because the query callbacks set their adapter on the
        // list view that initView assigns.
        initView();
        mLogoType = App.getMyApplication().getLogoType();
        // The NFC helper and dialog exist only in this branch; the lifecycle methods test
        // mNfcUtils for null, and onClick repeats the same logo-type check before using them.
        if ("1".equals(mLogoType)){
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();


    }

    private void initNfcDialog() {
        CustomDialog.Builder mBuilder = new CustomDialog.Builder(this);
        View mView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        mBuilder.setContentView(mView);
        mCustomDialog = mBuilder.create();
        // Cancelling the dialog drops a pending bind request, so a tag read later is not treated
        // as a start.
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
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
        if (mNfcUtils != null) {
            // Listening is stopped only for phone NFC; the Bluetooth reader mode started in
            // onClick is not stopped here.
            if (mNfcUtils.checkIsSupport()){
                mNfcUtils.stopNFC_Listener();
            }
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
            // Every intent is handed to the helper to read the tag. The result is bound only if
            // start armed the flag, and the flag and dialog are reset either way, so one press
            // handles one tag.
            String nfcApdu = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode){
               bindingCode(nfcApdu);
            }

            mIsBindingNfcCode = false;
            // The dialog is non-null here because it is always created together with mNfcUtils.
            mCustomDialog.cancel();
        }
    }

    /**
     * Each case runs an asynchronous LitePal query with eager loading, so every bill arrives with
     * its equipment list, which the item click reads. On an empty result no adapter is set, the
     * list stays blank and item clicks cannot fire.
     */
    private void initData() {
        taldarexTitle.setText(taskState);
        String currentDate = Utils.getCurrentDate();
        userid = App.getMyApplication().getUserId_2();

        switch (taskState) {
            case "已完成"://查询当前用户下的已完成的单据

                // State "2" marks a completed bill here and in every query below.
                DataSupport.where("userid = ? and state = ? ", userid, "2").findAsync(MaintainWorkBillDataInfo.class, true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        if (list != null && list.size() > 0) {
                            mMineMaintainMissionListAdapter = new MineMaintainMissionListAdapter(mContext, (List<MaintainWorkBillDataInfo>) list);
                            mMineMaintainListView.setAdapter(mMineMaintainMissionListAdapter);
                        }
                    }
                });
                break;
            case "未完成"://查询当前登录用户下的而未完成的单据
                //状态不为已完成，并且计划结束日期在今天和今天之后的。

                DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ?", userid, "2", currentDate).findAsync(MaintainWorkBillDataInfo.class, true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        if (list != null && list.size() > 0) {
                            mMineMaintainMissionListAdapter = new MineMaintainMissionListAdapter(mContext, (List<MaintainWorkBillDataInfo>) list);
                            mMineMaintainListView.setAdapter(mMineMaintainMissionListAdapter);
                        }
                    }
                });
                break;
            case "逾期未完成"://状态不为已完成，并且计划结束日期在今天以前的

                // This uses the same condition as the open case, but with the date test reversed.
                // So each not-completed bill that has a plan_end_date lands in exactly one of the
                // two lists; one with a null plan_end_date appears in neither.
                DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ?", userid, "2", currentDate).findAsync(MaintainWorkBillDataInfo.class, true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        if (list != null && list.size() > 0) {
                            mMineMaintainMissionListAdapter = new MineMaintainMissionListAdapter(mContext, (List<MaintainWorkBillDataInfo>) list);
                            mMineMaintainListView.setAdapter(mMineMaintainMissionListAdapter);
                        }
                    }
                });
                break;

            // An unrecognised state still shows as the title but loads nothing.
            default:

                break;
        }

    }

    private void initView() {
        View btBack;
        btBack = findViewById(R.id.bt_back);
        btBack.setOnClickListener(this);
        View btTitleSubmit;
        btTitleSubmit = findViewById(R.id.taldarex_maintan_work_begin);

        btTitleSubmit.setOnClickListener(new CustomClickListener(this));

        mMineMaintainListView = ((ListView) findViewById(R.id.taldarex_mine_maintain_listView));
        mMineMaintainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items are bills loaded eagerly in initData; the click only logs the pk_equip of
                // each of the bill's devices.
                MaintainWorkBillDataInfo adapterItem = (MaintainWorkBillDataInfo) mMineMaintainMissionListAdapter.getItem(i);

                List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos = adapterItem.getMaintainWorkEquipmentInfos();

                if (maintainWorkEquipmentInfos != null && maintainWorkEquipmentInfos.size() > 0) {
                    for (MaintainWorkEquipmentInfo maintainWorkEquipmentInfo : maintainWorkEquipmentInfos) {
                        Log.i(TAG, "onItemClick: " + maintainWorkEquipmentInfo.getPk_equip());
                    }
                }


            }
        });
    }
    /**
     * Matches the scan result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1064;
    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.bt_back://返回按钮

                finish();
                break;
            case R.id.taldarex_maintan_work_begin://开始任务
                //扫二维码
                if (!"1".equals(mLogoType)){
                    Intent intent = new Intent(this, Capture2Activity.class);
                    intent.putExtra("from", "mine_maintain_activity");
                    startActivityForResult(intent, REQUEST_CODE);
                }else {
                    //NFC
                    if (mNfcUtils.checkIsSupport()){
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    }else {
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String result) {
                                mCustomDialog.cancel();
                                // The dialog is cancelled first, and the bind runs from a Runnable
                                // posted 100 ms later, using the captured result.
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(result);
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String toast) {
                                mCustomDialog.cancel();
                                // A failure with an empty message closes the dialog without any
                                // toast.
                                if (!TextUtils.isEmpty(toast)) {
                                    CommonToast.getInstance(toast, Toast.LENGTH_LONG).show();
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
        // Only a successful scan is handled; a cancelled scan does nothing. The "sweepJson" extra
        // is used unchanged as the device key.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String code = data.getStringExtra("sweepJson");
                bindingCode(code);
            }
        }
    }

    /**
     * All three known states go to selectEquipment with the same arguments; any other state
     * ignores the code without feedback.
     */
    private void bindingCode(String code) {
        //判断当前的设备是否属于当前用户所有
        String currentDate = Utils.getCurrentDate();

        switch (taskState) {
            case "已完成":

                selectEquipment(taskState, code, currentDate);
                break;
            case "未完成":
                selectEquipment(taskState, code, currentDate);
                break;
            case "逾期未完成":
                selectEquipment(taskState, code, currentDate);
                break;
        }
    }
    /**
     * 查询当前设备
     */
    private void selectEquipment(final String TaskState, final String pk_equip, final String currentDate) {
        // Finds this user's rows for the scanned device, without eager loading. There is one row
        // per bill that holds the device, and each row carries its bill id in
        // maintainworkbilldatainfo_id.
        DataSupport.where("userid= ? and pk_equip = ?", userid, pk_equip).findAsync(MaintainWorkEquipmentInfo.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                if (list != null && list.size() > 0) {

                    Log.i(TAG, "onFinish: " + list.size());
                    List<MaintainWorkEquipmentInfo> nowWorkEquipmentInfos = new ArrayList<>();

                    for (MaintainWorkEquipmentInfo maintainWorkEquipmentInfo : (List<MaintainWorkEquipmentInfo>) list) {
                        // An isSubmit of "2" marks a device already submitted in that bill. For
                        // example, if the device is in bills 5 and 8 and its row for 8 is
                        // submitted, only the row for bill 5 remains and jumpDetail opens it. This
                        // filter applies in the completed state too.
                        if (!"2".equals(maintainWorkEquipmentInfo.getIsSubmit())) {
                            nowWorkEquipmentInfos.add(maintainWorkEquipmentInfo);
                        }
                    }

                    if (nowWorkEquipmentInfos.size() > 0) {

                        // Two or more unsubmitted rows mean the device is in several bills, so
                        // selectBill decides; exactly one goes straight to the detail check.
                        if (nowWorkEquipmentInfos.size() > 1) {
                            selectBill(nowWorkEquipmentInfos, pk_equip, TaskState);
                        } else {
                            //单据明细
                            jumpDetail(nowWorkEquipmentInfos.get(0), TaskState, currentDate, pk_equip);
                        }
                    } else {
                        CommonToast.getInstance("该设备已经完成").show();
                    }
                } else {
                    CommonToast.getInstance("没有找到对应的设备").show();
                }
            }
        });
    }

    /**
     * 当前设备所在的单据有2张及以上的，查询对应的单据，然后跳转选择页面
     */
    private void selectBill(List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos, String pk_equip, String taskState) {

        Log.i(TAG, "selectBill:1  " + taskState);
        Log.i(TAG, "selectBill:2  " + maintainWorkEquipmentInfos.size());

        // Bill ids already queried; they prevent running the same bill query twice.
        List<Integer> tempId = new ArrayList<>();
        List<MaintainWorkBillDataInfo> selectBillDatas = null;

        String currentDate = Utils.getCurrentDate();
        String taldarexTokenId = App.getMyApplication().getUserId_2();
        List<MaintainWorkBillDataInfo> billDataInfos = new ArrayList<>();
        for (MaintainWorkEquipmentInfo maintainWorkEquipmentInfo : maintainWorkEquipmentInfos) {
            int bill_id = maintainWorkEquipmentInfo.getMaintainworkbilldatainfo_id();

            // A repeated bill id skips only this row. With ids 5, 8, 5, 9, bill 9 is still
            // queried.
            if (tempId.contains(bill_id)) {
                continue;
            } else {
                tempId.add(bill_id);
                // These are synchronous counterparts of the initData filters, with the bill id
                // added, so only bills in the current list are collected.
                switch (taskState) {
                    case "已完成"://查询当前用户下的已完成的单据

                        selectBillDatas = DataSupport.where("userid = ? and state = ?  and id = ?", taldarexTokenId, "2", String.valueOf(bill_id)).find(MaintainWorkBillDataInfo.class, true);
                        break;
                    case "未完成"://查询当前登录用户下的而未完成的单据
                        //状态不为已完成，并且计划结束日期在今天和今天之后的。
                        selectBillDatas = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ? and id = ?", taldarexTokenId, "2", currentDate, String.valueOf(bill_id)).find(MaintainWorkBillDataInfo.class, true);
                        break;
                    case "逾期未完成"://状态不为已完成，并且计划结束日期在今天以前的

                        selectBillDatas = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ? and id = ?", taldarexTokenId, "2", currentDate, String.valueOf(bill_id)).find(MaintainWorkBillDataInfo.class, true);
                        break;
                    default:
                        selectBillDatas = null;
                        break;
                }
                if (selectBillDatas != null && selectBillDatas.size() > 0) {
                    billDataInfos.addAll(selectBillDatas);
                }
            }
        }

        // More than one match opens the chooser with the bills and the device key. Exactly one
        // opens the detail screen with that bill's id. None shows a toast naming the state.
        if (billDataInfos.size() > 0) {

            if (billDataInfos.size() > 1) {
                Intent intent = new Intent(this, SelectOfEquipmentActivity.class).putExtra("workBillDataInfos", (Serializable) billDataInfos).putExtra("pk_equip", pk_equip);
                startActivity(intent);
            } else {
                //跳到详情页面
                Intent intent = new Intent(mContext, MineMaintainDetailActivity.class);
                intent.putExtra("pk_equip", pk_equip);
                intent.putExtra("MaintainWorkBillDataInfo", billDataInfos.get(0).getId());
                startActivity(intent);
            }

        } else {
            CommonToast.getInstance(taskState + "中没有任务").show();
        }
    }

    /**
     * 跳转详情
     */
    private void jumpDetail(MaintainWorkEquipmentInfo nowWorkEquipmentInfo, final String TaskState, final String currentDate, final String pk_equip) {

        // Repeats the submitted check that selectEquipment already applies before calling here.
        if ("2".equals(nowWorkEquipmentInfo.getIsSubmit())) {
            CommonToast.getInstance("该设备已经完成").show();
            return;
        }
        Intent intent;
        //跳到详情页面
        intent = new Intent(mContext, MineMaintainDetailActivity.class);

        //获取设备所在的单据id
        final int datainfo_id = nowWorkEquipmentInfo.getMaintainworkbilldatainfo_id();

        // Counts the device's bill under the current state's filter; a count of zero shows which
        // list the device is missing from and stops without opening the detail. An unknown state
        // skips the check.
        switch (TaskState) {
            case "已完成":
                int count = DataSupport.where("userid = ? and state = ?  and id = ?", userid, "2", String.valueOf(datainfo_id)).count(MaintainWorkBillDataInfo.class);
                if (count == 0) {
                    CommonToast.getInstance("该设备不在完成列表中").show();
                    return;
                }
                break;
            case "未完成":
                count = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ? and id = ?", userid, "2", currentDate, String.valueOf(datainfo_id)).count(MaintainWorkBillDataInfo.class);
                if (count == 0) {
                    CommonToast.getInstance("该设备不在未完成列表中").show();
                    return;
                }
                break;
            case "逾期未完成":
                count = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ? and id = ?", userid, "2", currentDate, String.valueOf(datainfo_id)).count(MaintainWorkBillDataInfo.class);
                if (count == 0) {
                    CommonToast.getInstance("该设备不在逾期未完成列表中").show();
                    return;
                }
                break;
        }

        intent.putExtra("pk_equip", pk_equip);
        // This uses the same extra keys as selectBill's single-bill path, so the detail screen
        // receives the device key and the bill id either way.
        intent.putExtra("MaintainWorkBillDataInfo", datainfo_id);
        startActivity(intent);
    }
}
