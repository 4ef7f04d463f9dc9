/*
 * Shows a month's maintenance or supplier-service work summary and lets the user act on the
 * equipment items stored locally with LitePal. The equipmentMaintenance flag picks the mode, and
 * every local query and delete filters on it as "1" or "0". Finished items are rows whose
 * detailEndtime is set; they are counted, sent as JSON, then deleted. Work goes to three
 * Observable managers: main data for the month, submit, and sync. Their answers come back through
 * update(), which refreshes the pie chart and counters, shows toasts, or clears local rows.
 * Equipment is found by a QR scan (request 1015) or by an NFC read, depending on the logo type.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainDpkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetailItem;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainMainData;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainAsyncManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainMainManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainSubmitManager;
import com.taldarex.wuye.V2.works.newmaintainwork.utils.MaintainPieChartView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NewMainMaintainWorkActivity extends TaldarexBaseActivity implements View.OnClickListener , Observer{
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    private TextView mTime;
    private MaintainPieChartView mPieChartView;
    private TextView mDoingNum, mNoBeginNum, mFinishNum, mPoolNum, mTaskNum, mNoCommitNum;
    /**
     * Selected date string that drives every main-data request and is handed to the pool and task
     * screens; initView sets it to today, and the arrows and picker change it.
     */
    private String mTime1;
    private NewMaintainMainManager mMaintainMainManager;
    /**
     * NFC prompt dialog, built only in NFC mode (logo type "1"), so it exists whenever mNfcUtils
     * does.
     */
    private CustomDialog mCustomDialog;
    /**
     * True only while the built-in NFC prompt waits for a tag; onNewIntent binds a code only when
     * this is set, and cancelling the dialog clears it.
     */
    private boolean mIsBindingNfcCode;
    private NFCUtils mNfcUtils;
    private String mLogoType;
    private LoadingDialog mLoadingDialog;
    /**
     * Mode label chosen in initView and used in titles, toasts and the sync warning.
     */
    private String tips;
    /**
     * Mode flag read in initData; queries turn it into "1" or "0" for the equipmentMaintenance
     * column.
     */
    private boolean equipmentMaintenance;

    private NewMaintainSubmitManager mSubmitManager;
    private NewMaintainAsyncManager mAsyncManager;

    /**
     * Plain launch with no extras; the screen starts on the current date.
     */
    public static void startAction(Context context) {

        context.startActivity(new Intent(context, NewMainMaintainWorkActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main_maintain_work);
        // initView must run first because initData and onResume write into the counter views it
        // looks up.
        initView();
        mLogoType = App.getMyApplication().getLogoType();
        // Only logo type "1" uses NFC; other types leave mNfcUtils and mCustomDialog null and scan
        // with the camera instead.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    /**
     * Builds the prompt shown while waiting for an NFC read; cancelling it, by the user or from
     * code, drops the pending bind.
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View nfcDialog = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(nfcDialog);
        mCustomDialog = builder.create();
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
        // Null unless NFC mode is on.
        if (mNfcUtils != null) {
            mNfcUtils.resumeNFC();
        }
        // Recounts unsubmitted finished items each time the screen returns, so edits made on other
        // screens show up.
        checkNoCommitData();
    }

    /**
     * Counts this user's finished items in the current mode; equipmentMaintenance was already set
     * by initData before the first onResume. The eager find (true) also loads associated rows, and
     * a null result counts as 0.
     */
    private void checkNoCommitData() {
        DataSupport.where(
                "userid = ? and detailEndtime is not null and   equipmentMaintenance = ?",
                App.getMyApplication().getUserId_2(), equipmentMaintenance?"1":"0")
                .findAsync(MaintainEquipItemBean.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        int size = t == null ? 0 : t.size();
                        mNoCommitNum.setText(size + "");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the listener only when the device supports NFC itself; the Bluetooth reader path
        // is left alone.
        if (mNfcUtils != null && mNfcUtils.checkIsSupport()) {
            mNfcUtils.stopNFC_Listener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A tag read by built-in NFC arrives here. The code is bound only if the prompt was opened for
     * it, and then the flag and the dialog are reset either way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            String nfcCode = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(nfcCode);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    /**
     * Registers this activity with the submit and main managers for the life of the screen;
     * onDestroy removes both. The async manager is only fetched here and is registered per sync in
     * the handler.
     */
    private void initData() {
        equipmentMaintenance = Utils.isEquipmentMaintenance();
        mSubmitManager = NewMaintainSubmitManager.getInstance();
        mSubmitManager.addObserver(this);

        mMaintainMainManager = NewMaintainMainManager.getInstance();
        mMaintainMainManager.addObserver(this);

        // Offline, the task counter shows the number of locally stored work details for this user
        // and mode instead of server data, and the pie chart is not updated.
        if (!Utils.isNetConnect(this)) {
            int count = DataSupport.where("userid = ? and equipmentMaintenance =?", App.getMyApplication().getUserId_2(), equipmentMaintenance?"1":"0")
                    .count(MaintainWorkDetail.class);
            mTaskNum.setText(String.valueOf(count));
        } else {
            // Online, fetches the month's summary; the result arrives in update() as
            // MaintainMainData or an error String.
            request();
        }
        mAsyncManager =NewMaintainAsyncManager.getInstance();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        if (!Utils.isNetConnect(this)) {
            int count = DataSupport.where("userid = ? and equipmentMaintenance =?", App.getMyApplication().getUserId_2(), equipmentMaintenance?"1":"0")
                    .count(MaintainWorkDetail.class);
            mTaskNum.setText(String.valueOf(count));
        } else {
            request();
        }
    }

    /**
     * Turns the server counts into pie angles in proportion to each state's share. The overdue
     * share is fixed at 0. Example: ing 2, nobegin 1, yiwancheng 1 gives a total of 4.0 and angles
     * 180, 90, 0 and 90. Because total is a float, the divisions are not integer divisions. A zero
     * total sets all angles to 0 and avoids dividing by zero. The counts come in as strings and
     * are parsed with Integer.parseInt.
     */
    private void setData(MaintainMainData mainData) {
        int ing = Integer.parseInt(mainData.getIng());
        int nobegin = Integer.parseInt(mainData.getNobegin());
        int guoqi = 0;
        int yiwancheng = Integer.parseInt(mainData.getYiwancheng());
        float total = ing + nobegin + guoqi + yiwancheng;
        if (total > 0) {

            Log.i(TAG, "setData: " + ing + nobegin + guoqi + yiwancheng + "  " + total);
            float ing1 = ing / total;
            float nobegin1 = nobegin / total;
            float guoqi1 = guoqi / total;
            float yiwancheng1 = yiwancheng / total;
            mPieChartView.setTargetAngle(360 * ing1, 360 * nobegin1, 360 * guoqi1, 360 * yiwancheng1);
            Log.i(TAG, "setData: " + ing1 + nobegin1 + guoqi1 + yiwancheng1 + "  " + total);
        } else {
            mPieChartView.setTargetAngle(0, 0, 0, 0);
        }
        mDoingNum.setText(String.valueOf(ing));
        mNoBeginNum.setText(String.valueOf(nobegin));
        mFinishNum.setText(String.valueOf(yiwancheng));
        mPoolNum.setText(String.valueOf(mainData.getBillpoolcount()));
        mTaskNum.setText(String.valueOf(mainData.getMybillcount()));

    }

    /**
     * Asks the main manager for data for the selected date; nothing is returned directly.
     */
    private void request() {
        mMaintainMainManager.getData(mTime1);
    }

    private void initView() {
        // Reads the mode from Utils here because the equipmentMaintenance field is only set later
        // in initData.
        tips = Utils.isEquipmentMaintenance()?"保养":"服务";
        TextView rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setText("同步");
        rightTitle.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        // Created once and then toggled with setVisible and setGone around submit and sync.
        mLoadingDialog.createLoadingDialog("正在加载...");
        findViewById(R.id.taldarex_back_btn).setOnClickListener(this);
        TextView viewById = (TextView) findViewById(R.id.taldarex_title_text);

        mTime = (TextView) findViewById(R.id.new_maintain_time);
        findViewById(R.id.new_maintain_left_time).setOnClickListener(this);
        findViewById(R.id.new_maintain_right_time).setOnClickListener(this);
        // Starts on today's date; the label shows only the year and month of it.
        mTime1 = Utils.getCurrentDate();
        String yearMonth = Utils.getTimeParseYearAndMonthString(mTime1);
        mTime.setText(yearMonth);
        mTime.setOnClickListener(this);

        mDoingNum = (TextView) findViewById(R.id.new_inspection_main_doing_num);
        mNoBeginNum = (TextView) findViewById(R.id.inspection_nobegin_num);
        mFinishNum = (TextView) findViewById(R.id.maintain_finish_num);
        mPoolNum = (TextView) findViewById(R.id.new_maintain_pool_num);
        mTaskNum = (TextView) findViewById(R.id.new_maintain_task_num);
        mNoCommitNum = (TextView) findViewById(R.id.inspection_no_commit_num);
        findViewById(R.id.new_maintain_pool_btn).setOnClickListener(this);
        findViewById(R.id.new_maintain_task_btn).setOnClickListener(this);
        TextView scan_btn = (TextView) findViewById(R.id.new_maintain_btn);
        // Set to a CustomClickListener wrapping this activity instead of to this directly; onClick
        // has the case for its id.
        scan_btn.setOnClickListener(new CustomClickListener(this));
        findViewById(R.id.new_maintain_submit_btn).setOnClickListener(this);
        mPieChartView = (MaintainPieChartView)findViewById(R.id.new_maintain_pie_chart);
        TextView pool_name_tv = (TextView) findViewById(R.id.pool_name_tv);
        TextView task_name_tv = (TextView) findViewById(R.id.task_name_tv);
        pool_name_tv.setText(tips + "工单池");
        task_name_tv.setText(tips + "任务");
        scan_btn.setText(tips);
        if (Utils.isEquipmentMaintenance()){
            viewById.setText("保养");
        }else{
            viewById.setText("供应商服务");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_maintain_time:
                timePickerSelect();
                break;
            case R.id.new_maintain_left_time:
                // Steps the selected date back a month, then updates the label and reloads.
                mTime1 = CalendarUtils.beforeMonth(mTime1);
                setVsbTime();
                break;
            case R.id.new_maintain_right_time:
                mTime1 = CalendarUtils.afterMonth(mTime1);
                setVsbTime();
                break;
            case R.id.new_maintain_pool_btn:
                // Both list screens receive the selected date string.
                NewMaintainPoolActivity.startActionForResult(this, mTime1);
                break;
            case R.id.new_maintain_task_btn:
                NewMaintainTaskActivity.startAction(this, mTime1);
                break;
            case R.id.new_maintain_btn:
                // Camera path: opens the scanner with request code 1015, and onActivityResult
                // reads the code from the result.
                if (!"1".equals(mLogoType)) {
                    Intent intent = new Intent(this, Capture2Activity.class);
                    intent.putExtra("from", "common_inspection_activity_detail");
                    startActivityForResult(intent, 1015);
                } else {
                    // Built-in NFC: shows the prompt and waits for onNewIntent. Otherwise it
                    // starts the Bluetooth reader, whose callback closes the prompt and binds the
                    // code after a 100 ms delayed post, or shows the failure message when one is
                    // given.
                    if (mNfcUtils.checkIsSupport()) {
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else {
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String nfcCode) {
                                mCustomDialog.cancel();
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(nfcCode);
                                    }
                                }, 100L);

                            }

                            @Override
                            public void callFail(String message) {
                                mCustomDialog.cancel();
                                if (!TextUtils.isEmpty(message)) {
                                    CommonToast.getInstance(message, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.taldarex_back_btn:
                finish();
                break;
            case R.id.taldarex_right_title:

                // Syncing wipes local data for this mode, so the user must confirm when any user
                // has finished items not yet submitted.
                boolean bln = DataSupport.where(
                        "detailEndtime is not null  and   equipmentMaintenance = ?",
                        equipmentMaintenance?"1":"0")
                        .count(MaintainEquipItemBean.class)>0;

                // Confirming with the right button starts the sync; the left button only closes
                // the dialog.
                if (bln){
                    DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                        @Override
                        public void btnleftOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                            asyncData();
                        }

                        @Override
                        public void onClickListener() {

                        }
                    }).setDialog(2, this, "当前有已做完的"+tips+"内容，继续同步将删除"+tips+"内容", "取消", "确定");
                }else{
                    asyncData();
                }
                break;

            case R.id.new_maintain_submit_btn:
                // The loading dialog stays up until submit finds nothing, fails while building the
                // JSON, or hears back from the submit manager.
                mLoadingDialog.setVisible();
                submit();
                break;
        }
    }

    /**
     * Sync step 1: shows loading, then deletes this mode's local work off the main thread. Message
     * 2 then starts the server download from the handler.
     */
    private void asyncData() {
        mLoadingDialog.setVisible();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String arg = equipmentMaintenance?"1":"0";
                String userid = App.getMyApplication().getUserId_2();
                DataSupport.deleteAll(MaintainWorkDetail.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                // These deletes filter on userid and the mode column, so other users' finished
                // items not yet submitted stay on the device.
                DataSupport.deleteAll(MaintainEquipItemBean.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                DataSupport.deleteAll(MaintainEquipItemDetail.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                DataSupport.deleteAll(MaintainEquipItemDetailItem.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                DataSupport.deleteAll(MaintainDpkBean.class,"equipmentMaintenance = ?",arg);
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Collects this user's finished items in the current mode, with their details loaded eagerly.
     * Each item becomes a JSON object with its key, end time, photo file names and a details array
     * stored as a string. The full photo paths of all items go into one comma list for upload.
     * Example: photoPath "/a/x.jpg,/b/y.jpg" gives photonames "x.jpg,y.jpg", and
     * "/a/x.jpg,/b/y.jpg" is added to the upload list. The trailing comma is trimmed from both
     * lists.
     */
    private void submit() {
        DataSupport.where("userid = ? and detailEndtime is not null and equipmentMaintenance = ?",
                App.getMyApplication().getUserId_2(), equipmentMaintenance?"1":"0").findAsync(MaintainEquipItemBean.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            JSONArray data = new JSONArray();
                            StringBuilder projectBuilder = new StringBuilder();
                            try {
                                // The eager find returns MaintainEquipItemBean rows, so this cast
                                // matches the queried class.
                                for (MaintainEquipItemBean bean : (List<MaintainEquipItemBean>) t) {

                                    Log.i(TAG, "onFinish: " + bean.getDetailEndtime());
                                    JSONObject object = new JSONObject();
                                    object.put("pk_maintaskbillequi", bean.getPk_maintaskbillequi());
                                    object.put("endtime", bean.getDetailEndtime());
                                    String photoPaths = bean.getPhotoPath();
                                    StringBuilder NOBuilder = new StringBuilder();
                                    if (!TextUtils.isEmpty(photoPaths)) {
                                        String[] split = photoPaths.split(",");
                                        for (String path : split) {
                                            projectBuilder.append(path).append(',');
                                            NOBuilder.append(new File(path).getName()).append(',');
                                        }
                                    }
                                    String photoNOs = NOBuilder.toString();
                                    if (photoNOs.length() > 0) {
                                        photoNOs = photoNOs.substring(0, photoNOs.length() - 1);
                                    }
                                    object.put("photonames", photoNOs);
                                    List<MaintainEquipItemDetail> detailts = bean.getDetailts();
                                    if (detailts != null) {
                                        JSONArray details = new JSONArray();
                                        for (MaintainEquipItemDetail itemDetail : detailts) {
                                            JSONObject itemObject = new JSONObject();
                                            itemObject.put("pk_maintaskbillequi_d", itemDetail.getPk_maintaskbillequi_d());
                                            itemObject.put("test_results", itemDetail.getTest_results());
                                            itemObject.put("memo", itemDetail.getMemo());
                                            itemObject.put("isabnormal", itemDetail.getIsunusual());
                                            itemObject.put("pk_taskitemselected", itemDetail.getCheckPk());
                                            details.put(itemObject);
                                        }
                                        // Details are stored as a JSON string, not as a nested
                                        // array, and an item with no detail list gets no details
                                        // key.
                                        object.put("details", details.toString());
                                    }
                                    data.put(object);
                                }
                                String photoPaths = projectBuilder.toString();
                                if (photoPaths.length() > 0) {
                                    photoPaths = photoPaths.substring(0, photoPaths.length() - 1);
                                }
                                // The outcome arrives later in update() from the submit manager,
                                // which ends the loading state.
                                mSubmitManager.request(data.toString(), photoPaths);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mLoadingDialog.setGone();
                                CommonToast.getInstance("提交失败").show();
                            }
                        } else {
                            mLoadingDialog.setGone();
                            CommonToast.getInstance("没有可提交"+tips+"设备").show();
                        }
                    }
                });
    }

    /**
     * Created during construction on the main thread, so its messages are handled there. Message 1
     * ends a successful submit once the local rows are deleted. Message 2 follows the sync wipe,
     * registers for the async manager's single reply and requests with an empty argument.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mLoadingDialog.setGone();
                CommonToast.getInstance("提交成功").show();
            } else if (msg.what == 2) {
                mAsyncManager.addObserver(NewMainMaintainWorkActivity.this);
                mAsyncManager.request("");
            }

        }
    };

    /**
     * Year-and-month picker limited to the range from 1960-01-01 up to now. Parsing with a
     * ParsePosition returns a date instead of throwing a checked exception. A chosen time becomes
     * the new selected date and triggers a reload.
     */
    private void timePickerSelect() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse("1960-01-01", new ParsePosition(0));
        TimePickerDialog mDialogYearMonth = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mTime1 = Utils.ymdLongParseString(millseconds);
                        Log.i("LYW", "onDateSet: " + mTime1);
                        setVsbTime();
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setCyclic(false)
                .setMinMillseconds(date.getTime())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogYearMonth.show(getSupportFragmentManager(), "1");
    }


    /**
     * Keeps the label in step with mTime1 and refetches the summary for it; every date change goes
     * through here.
     */
    private void setVsbTime() {

        String yearMonth = Utils.getTimeParseYearAndMonthString(mTime1);
        mTime.setText(yearMonth);
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Returning with RESULT_OK from a screen opened with Constants.MAINTAIN_MAIN reloads the
        // summary.
        if (requestCode==Constants.MAINTAIN_MAIN&&resultCode==RESULT_OK){
            //跟新数据
            request();
        }else if (requestCode == 1015 && resultCode == RESULT_OK) {
            // The scanner returns the equipment code in the "sweepJson" extra.
            String code = data.getStringExtra("sweepJson");
            //处理扫描结果
            bindingCode(code);
        }
    }

    /**
     * Looks up local items for this user and mode whose pk_equi equals the scanned or read code,
     * without eager loading. Matches open the scan-equipment screen with the list, and no match
     * gives a toast.
     */
    private void bindingCode(String code) {
        DataSupport.where(
                "userid = ? and pk_equi = ? and equipmentMaintenance = ?",
                App.getMyApplication().getUserId_2(), code, equipmentMaintenance?"1":"0")
                .findAsync(MaintainEquipItemBean.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            NewMaintainScanEquipsActivity.startAction(NewMainMaintainWorkActivity.this,(List<MaintainEquipItemBean>)t);
                        } else {
                            CommonToast.getInstance("没有匹配到"+tips+"设备").show();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the two managers registered in initData are removed here; the async manager removes
        // itself after each reply.
        mMaintainMainManager.deleteObserver(this);
        mSubmitManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, final Object arg) {
        if (o instanceof NewMaintainSubmitManager) {
            // A String from the submit manager is an error message; any other value means success.
            if (arg instanceof String) {
                mLoadingDialog.setGone();
                CommonToast.getInstance((String)arg).show();
            } else {
                // After a successful submit this user's local rows for the mode are deleted off
                // the main thread, and then message 1 reports success.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String arg = equipmentMaintenance?"1":"0";
                        // Only the current user's items were sent, so only their rows go.
                        String userid = App.getMyApplication().getUserId_2();
                        DataSupport.deleteAll(MaintainWorkDetail.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                        DataSupport.deleteAll(MaintainEquipItemBean.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                        DataSupport.deleteAll(MaintainEquipItemDetail.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                        DataSupport.deleteAll(MaintainEquipItemDetailItem.class,"userid = ? and equipmentMaintenance = ?",userid,arg);
                        DataSupport.deleteAll(MaintainDpkBean.class,"equipmentMaintenance = ?",arg);
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }
        } else if (o instanceof NewMaintainMainManager) {
            // Main-manager data refreshes the chart and counters, and a String is shown as an
            // error.
            if (arg instanceof MaintainMainData) {
                setData((MaintainMainData) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }else if (o instanceof NewMaintainAsyncManager) {
            // A String is an error message. Anything else means success, which resets the
            // unsubmitted counter to 0.
            if (arg instanceof String) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance((String)arg).show();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        mNoCommitNum.setText("0");
                        CommonToast.getInstance("同步成功").show();
                    }
                });

            }
            // Every async reply, success or error, ends the registration, so each sync registers
            // again through message 2.
            mAsyncManager.deleteObserver(NewMainMaintainWorkActivity.this);
        }

    }
}
