/*
 * Shows the current user's renovation inspection bills from the local LitePal store and starts an
 * inspection for one of them. The inspection point is found by a camera scan, a phone NFC read or
 * a Bluetooth NFC read, depending on the app's logo type; each path ends in bindingCode, which
 * looks up the matching bill and opens RenovationInspectionActivity. Finished but unsent
 * inspection items are packed into a JSON array plus a comma-joined photo path list and handed to
 * RenovationInspectionSubmitManager. That manager reports back through the Observer callback,
 * which either shows an error text or marks pending items as submitted and reloads the list.
 */
package com.taldarex.wuye.renovation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationMainInspectionAdapter;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionRectifyItem;
import com.taldarex.wuye.renovation.manager.RenovationInspectionSubmitManager;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

public class RenovationInspectionMainActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private RenovationMainInspectionAdapter mRenovationMainInspectionAdapter;
    private NFCUtils mNfcUtils;
    /**
     * Set only while the phone-NFC prompt dialog is showing; onNewIntent binds the read code only
     * when this is true, so a tag read at any other time is ignored.
     */
    private boolean mIsBindingNfcCode;
    private CustomDialog mCustomDialog;
    /**
     * Holds the last non-empty query result from initData; it is not cleared when a later query
     * returns nothing.
     */
    private List<BaseRenovationItem> mBaseRenovationItems;
    private LoadingDialog mLoadingDialog;
    /**
     * Created and subscribed lazily on the first submit, so onDestroy must check it for null
     * before unsubscribing.
     */
    private RenovationInspectionSubmitManager mInspectionSubmitManager;
    private String mUserid;
    /**
     * Read once in onCreate; the value "1" selects NFC input, any other value selects camera
     * scanning.
     */
    private String mLogoType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renovation_inspection_main);
        initView();

        mLogoType = App.getMyApplication().getLogoType();
        if ("1".equals(mLogoType)) {
            // The NFC helper and the prompt dialog are created together, so whenever mNfcUtils is
            // non-null mCustomDialog is non-null too, which onNewIntent and scan depend on.
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }

        initData();
    }

    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(inflate);
        mCustomDialog = builder.create();
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the prompt ends the wait, so a tag read afterwards is not bound.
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
        // Listening is stopped only when the device supports NFC, matching resumeNFC in onResume.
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
            // The tag is always read from the intent; the dialog is closed and the flag cleared
            // even when no binding was requested.
            String nfcCode = mNfcUtils.onNewIntent(intent);

            if (mIsBindingNfcCode) {
                bindingCode(nfcCode);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    private void initData() {
        mUserid = App.getMyApplication().getUserId_2();
        // Loads, off the main thread, the bills in the two billstate values the inspection list
        // works on, sorted by house name, for the user id taken from the application.
        DataSupport.where("userid = ? and (billstate = ? or billstate = ?) order by house_name", mUserid, "装修进行中", "隐蔽工程验收待整体验收")
                .findAsync(BaseRenovationItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // An empty result leaves the adapter untouched and instead offers to open
                        // data synchronization, since there is nothing local to inspect.
                        if (null != t && t.size() > 0) {
                            mBaseRenovationItems = (List<BaseRenovationItem>) t;
                            mRenovationMainInspectionAdapter.addAll(mBaseRenovationItems);
                        } else {
                            DialogUtils dialogUtils = DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                                @Override
                                public void onClickListener() {

                                }

                                @Override
                                public void btnleftOnClickListener() {
                                    DialogUtils.robDialog.cancel();
                                }

                                @Override
                                public void btnrightOnClickListener() {
                                    DialogUtils.robDialog.cancel();
                                    startDataSynchronization();
                                }
                            });
                            // The first argument 2 selects the two-button dialog whose left button
                            // only closes it and whose right button also starts synchronization.
                            dialogUtils.setDialog(2, RenovationInspectionMainActivity.this, "没有装修巡检数据，是否去同步？", "取消", "确定");
                        }
                    }
                });
    }

    private void startDataSynchronization() {
        DataSynchronizationActivity.actionStartForResult(RenovationInspectionMainActivity.this, "装修");
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在提交中...");
        findViewById(R.id.taldarex_back_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.taldarex_title_name)).setText(getResources().getString(R.string.renovation_inspection_title));
        ((TextView) findViewById(R.id.inspection_name)).setText(getResources().getString(R.string.renovation_inspection_list_name));
        findViewById(R.id.taldarex_renovation_inspection_begin).setOnClickListener(new CustomClickListener(this));
        findViewById(R.id.taldarex_renovation_inspection_update).setOnClickListener(this);
        findViewById(R.id.taldarex_renovation_inspection_submit).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.taldarex_inspection_list);
        ArrayList<BaseRenovationItem> baseRenovationItems = new ArrayList<>();
        // The adapter starts with an empty list; rows arrive later through addAll in initData.
        mRenovationMainInspectionAdapter = new RenovationMainInspectionAdapter(baseRenovationItems, this, Executors.newSingleThreadExecutor());
        listView.setAdapter(mRenovationMainInspectionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BaseRenovationItem baseRenovationItem = (BaseRenovationItem) mRenovationMainInspectionAdapter.getItem(position);
                // The tapped row is reloaded with eager loading (the true argument), so its
                // associations are present before it is put into the intent.
                BaseRenovationItem baseRenovation = DataSupport.find(BaseRenovationItem.class, baseRenovationItem.getId(), true);

                // Counts this bill's inspection items for the user whose isFinish is "2"; this
                // query runs synchronously on the main thread.
                int count = DataSupport.where("baserenovationitem_id = ? and userid = ? and isFinish = ?"
                        , String.valueOf(baseRenovation.getId())
                        , mUserid
                        , "2")//已经完成巡检的
                        .count(RenovationInspectionItem.class);
                // A bill opens from the list only if at least one inspection of it is already
                // finished; with a count of 0 the tap does nothing, and new inspections start
                // through scan instead.
                if (count > 0) {
                    Intent intent = new Intent(RenovationInspectionMainActivity.this, RenovationInspectionActivity.class);
                    intent.putExtra("BaseRenovationItem", baseRenovation);
                    startActivityForResult(intent, Constants.RENOVATION_INSPECTION_REFRESH);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back_btn:
                finish();
                break;
            case R.id.taldarex_renovation_inspection_begin:
                scan();
                break;
            case R.id.taldarex_renovation_inspection_submit:
                submitData();
                break;
            case R.id.taldarex_renovation_inspection_update:
                checkIsNoSubmit();
                break;
        }
    }

    /**
     * 查询出已巡检但没提交的，并提交
     */
    private void submitData() {
        // The loading dialog stays up until either the empty-result branch below or the observer
        // callback hides it.
        mLoadingDialog.setVisible();
        if (null == mInspectionSubmitManager) {
            // Subscribes only once per activity; later submits reuse the same manager and
            // subscription.
            mInspectionSubmitManager = RenovationInspectionSubmitManager.getInstance();
            mInspectionSubmitManager.addObserver(this);
        }
        // Pending items are those with isfinish "2" and issubmit "1"; setSubmitState later turns
        // issubmit into "2".
        DataSupport.where("userid = ? and isfinish = ? and issubmit = ?", mUserid, "2", "1")
                .findAsync(RenovationInspectionItem.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (null != t && t.size() > 0) {

                            try {
                                JSONArray jsonArray = new JSONArray();
                                StringBuilder stringBuilder = new StringBuilder();
                                for (RenovationInspectionItem baseRenovationItem : (List<RenovationInspectionItem>) t) {
                                    // Each item's parent bill is read separately to fill in the
                                    // bill-level keys such as pk_decorate, pk_org and billstate.
                                    BaseRenovationItem renovationItem = DataSupport.find(BaseRenovationItem.class, baseRenovationItem.getBaserenovationitem_id());
                                    JSONObject jsonObject = new JSONObject();
                                    //第一大层
                                    jsonObject.put("pk_decopatrolexe", "");
                                    jsonObject.put("bussits", baseRenovationItem.getFinishDate());
                                    jsonObject.put("xjtime", baseRenovationItem.getXjtime());
                                    jsonObject.put("pk_decorate", renovationItem.getPk_decorate());
                                    jsonObject.put("pk_org", renovationItem.getPk_org());
                                    jsonObject.put("pk_decopatrol", baseRenovationItem.getPk_decopatrol());
                                    jsonObject.put("patrolexecuter", App.getMyApplication().getName());

                                    jsonObject.put("sourcetype", "装修巡检计划(APP端)");
                                    jsonObject.put("unitstate", "装修中");
                                    jsonObject.put("billstate", renovationItem.getBillstate());
                                    String photo_name = baseRenovationItem.getPhoto_name();
                                    String photo_path = baseRenovationItem.getPhoto_path();

                                    // The main photo is sent only when both name and path are
                                    // present; its path goes into the shared list and its name
                                    // into this object.
                                    if (!TextUtils.isEmpty(photo_name) && !TextUtils.isEmpty(photo_path)) {
                                        jsonObject.put("photo_name", photo_name);
                                        stringBuilder.append(photo_path).append(",");
                                    }
                                    //巡检明细

                                    List<RenovationInspectionDetailInfo> baseRenovationItems = baseRenovationItem.getDetails();
                                    JSONArray PointsJsonArray = new JSONArray();
                                    if (null != baseRenovationItems) {
                                        for (RenovationInspectionDetailInfo item : baseRenovationItems) {

                                            JSONObject pointsJsonObject = new JSONObject();
                                            pointsJsonObject.put("pk_decopatrol_d", item.getPk_decopatrol_d());

                                            /**
                                             * <pre>     验收通过 传：true
                                             *     验收不通过 传：false,并且传值不通过的原因（nopassreason）
                                             *     其他: 不传 ispass </pre>
                                             */
                                            String state1 = item.getState();
                                            if ("2".equals(state1)) {
                                                // ispass is sent as the strings "true" and "false",
                                                // not as JSON booleans.
                                                pointsJsonObject.put("ispass", "true");
                                            } else if ("1".equals(state1)) {
                                                pointsJsonObject.put("ispass", "false");
                                                pointsJsonObject.put("nopassreason", item.getFalseCause());
                                            }
                                            PointsJsonArray.put(pointsJsonObject);//点的集合
                                        }
                                    }
                                    JSONArray renovationInspectionList = new JSONArray();
                                    List<RenovationInspectionRectifyItem> renovationInspectionRectifyItems = baseRenovationItem.getRenovationInspectionRectifyItems();
                                    if (null != renovationInspectionRectifyItems) {
                                        //整改项
                                        for (RenovationInspectionRectifyItem renovationInspectionRectifyItem : renovationInspectionRectifyItems) {
                                            JSONObject renovationInspectionListJsonObject = new JSONObject();
                                            renovationInspectionListJsonObject.put("time_limit", renovationInspectionRectifyItem.getTime());
                                            renovationInspectionListJsonObject.put("memo", renovationInspectionRectifyItem.getMemo());
                                            renovationInspectionListJsonObject.put("photo_name", renovationInspectionRectifyItem.getPhoto_name());

                                            // Rectify photo paths join the same list as the main
                                            // photos, so one upload string carries every photo of
                                            // every item, in item order.
                                            stringBuilder.append(renovationInspectionRectifyItem.getPhoto_path()).append(",");
                                            renovationInspectionList.put(renovationInspectionListJsonObject);

                                        }
                                    }

                                    // points and changeList are put in as serialized strings, so
                                    // the payload holds JSON text inside JSON rather than nested
                                    // arrays.
                                    jsonObject.put("points", PointsJsonArray.toString());
                                    jsonObject.put("changeList", renovationInspectionList.toString());

                                    jsonArray.put(jsonObject);
                                }

                                String result = stringBuilder.toString();
                                // Strips the trailing separator: paths a.jpg and b.jpg build
                                // "a.jpg,b.jpg," and become "a.jpg,b.jpg"; with no photos the
                                // string stays empty.
                                if (result.length() > 0) {
                                    result = result.substring(0, result.length() - 1);
                                }

                                // The manager's answer arrives later through update(); a
                                // JSONException is only printed, so in that case the loading
                                // dialog is left showing.
                                mInspectionSubmitManager.getRenovationInspectionDate(jsonArray.toString(), result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mLoadingDialog.setGone();
                            CommonToast.getInstance("没有可提交的数据").show();
                        }
                    }
                });
    }

    /**
     * 检查是否有未提交的巡检单，再去同步数据
     */
    private void checkIsNoSubmit() {
        // Same pending-item filter as submitData, but counted synchronously; pending items trigger
        // a warning before synchronization.
        int count = DataSupport.where("userid = ? and isfinish = ? and issubmit = ?", mUserid, "2", "1")
                .count(RenovationInspectionItem.class);
        if (count > 0) {
            DialogUtils dialogUtils = DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void onClickListener() {

                }

                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.cancel();
                    startDataSynchronization();
                }
            });
            // The count is shown in the prompt, and the right button still allows synchronizing
            // despite the unsent items.
            dialogUtils.setDialog(2, RenovationInspectionMainActivity.this, "当前有未提交巡检单子" + count + "张,是否去更新数据", "取消", "确定");
        } else {
            // With nothing pending, synchronization starts without asking.
            startDataSynchronization();
        }
    }


    /**
     * 扫码或 NFC 读卡
     */
    private void scan() {
        // Non-NFC logo types scan with the camera and return the code through onActivityResult
        // with request code RENOVATION_SCAN.
        if (!"1".equals(mLogoType)) {
            Intent intent = new Intent(this, Capture2Activity.class);
            intent.putExtra("from", "renovation_inspection_scan");
            startActivityForResult(intent, Constants.RENOVATION_SCAN);//扫码
        } else if (mNfcUtils.checkIsSupport()) {
            mIsBindingNfcCode = true;
            mCustomDialog.show();
        } else {
            // Without phone NFC support a Bluetooth reader is used, and its result comes back
            // through the callback set below instead of onNewIntent.
            mNfcUtils.startBluetoothNfc();
            mCustomDialog.show();
            mNfcUtils.setCallResult(new NfcCallResult() {
                @Override
                public void callSuccessResult(String apdu) {
                    mCustomDialog.cancel();
                    // The read value is bound 100 ms later through MainThreadPostUtils, after the
                    // prompt has been cancelled.
                    MainThreadPostUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bindingCode(apdu);
                        }
                    }, 100L);
                }

                @Override
                public void callFail(String msg) {
                    mCustomDialog.cancel();
                    // A failure closes the prompt and shows a toast only when the reader supplied
                    // a non-empty message.
                    if (!TextUtils.isEmpty(msg)) {
                        CommonToast.getInstance(msg, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both DATA_SYNCH_REQUSTCODE and the inspection return code RENOVATION_INSPECTION_REFRESH
        // reload the list; RENOVATION_SCAN carries the camera scan result in the sweepJson extra.
        if (requestCode == Constants.DATA_SYNCH_REQUSTCODE && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == Constants.RENOVATION_SCAN && resultCode == RESULT_OK) {
            String sweepJson = data.getStringExtra("sweepJson");
            bindingCode(sweepJson);
        } else if (requestCode == Constants.RENOVATION_INSPECTION_REFRESH && resultCode == RESULT_OK) {
            //巡检结果返回
            initData();
        }

    }

    private void bindingCode(String sweepCode) {

        // Only a bill matching user, code and the in-progress billstate can be opened; the first
        // match is loaded eagerly with its associations.
        DataSupport.where("userid = ? and code = ?  and billstate = ?", mUserid, sweepCode, "装修进行中")
                .findFirstAsync(BaseRenovationItem.class, true)
                .listen(new FindCallback() {
                    @Override
                    public <T> void onFinish(T t) {

                        if (null != t) {
                            BaseRenovationItem baseRenovationItem = (BaseRenovationItem) t;
                            Intent intent = new Intent(RenovationInspectionMainActivity.this, RenovationInspectionActivity.class);
                            intent.putExtra("BaseRenovationItem", baseRenovationItem);
                            startActivityForResult(intent, Constants.RENOVATION_INSPECTION_REFRESH);
                        } else {
                            // A null result means no bill matches this code in that state, and a
                            // toast says so.
                            CommonToast.getInstance("没有该巡检点").show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here keeps the shared manager from calling back into a destroyed activity.
        if (mInspectionSubmitManager != null) {
            mInspectionSubmitManager.deleteObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RenovationInspectionSubmitManager) {
            // A String argument is treated as an error message; any other argument counts as a
            // successful submit.
            if (arg instanceof String) {
                mLoadingDialog.setGone();
                CommonToast.getInstance((String) arg).show();
            } else {
                setSubmitState();
            }
        }
    }

    private void setSubmitState() {
        // Marks this user's finished items with issubmit "1" as "2", the same set that submitData
        // sends, so unfinished items stay pending.
        DataSupport.where("userid = ? and isfinish = ? and issubmit = ?", mUserid, "2", "1")
                .findAsync(RenovationInspectionItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (null != t && t.size() > 0) {
                            for (RenovationInspectionItem renovationInspectionItem : (List<RenovationInspectionItem>) t) {
                                renovationInspectionItem.setIsSubmit("2");
                                // Each item is updated by its own id, one write per item inside
                                // the query callback.
                                renovationInspectionItem.update(renovationInspectionItem.getId());
                            }
                        }
                        // The list is reloaded even when nothing needed marking, which also ends
                        // the loading state started in submitData.
                        mLoadingDialog.setGone();
                        initData();
                    }
                });


    }


}
