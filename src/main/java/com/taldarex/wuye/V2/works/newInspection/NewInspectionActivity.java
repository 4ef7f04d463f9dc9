/*
 * Shows the inspection dashboard for one inspection type and one selected day, and drives
 * scanning, syncing and batched submission of locally stored inspection results. When online, the
 * numbers come from NewInspectionMainManager through the Observer callback update and are merged
 * with points finished locally. Offline, they are counted straight from the LitePal tables. A scan
 * by camera, native NFC or Bluetooth NFC, chosen by the logo type, ends in bindingCode, which
 * matches the code against stored points and opens the scan screen. Sync wipes the user's local
 * rows and asks NewInspectionAsynManager for fresh data, while submit groups finished task bills
 * into photo-size batches for NewInspectionSubmitManager.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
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
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDeletePks;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMainBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionsDetailTaskItem;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionAsynManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionMainManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionSubmitManager;
import com.taldarex.wuye.V2.works.newInspection.weight.MyPieChartView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;
import com.lzy.okserver.OkUpload;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 *
 * 新巡检的Activity
 */
public class NewInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private TextView mTopTimeText;
    /**
     * Inspection type read from the launching intent's "inspectiontype" extra; every local query,
     * server request and child screen is filtered by it.
     */
    private String mInspectionType;
    private TextView mWaitCommitNum;
    private TextView mDoingNum;
    private LoadingDialog mLoadingDialog;
    private TextView mNoBeginNum;
    private TextView mRepairNum;
    private TextView mPoolNum;
    private TextView mTaskNum;
    private NewInspectionMainManager mInspectionMainManager;
    private TextView mExamineNum;
    private TextView mAbnormalTaskNum;
    private PopupWindow mSubmitWindow;
    /**
     * Selected day; initView sets it to today, and the arrow buttons or the date picker move it.
     * It is sent with the server request and to child screens, and setData uses it as a date
     * bound.
     */
    private String mTime = "";
    private String TAG = getClass().getSimpleName();
    private TextView mAbnormalNum;
    private TextView mMissNum;
    private TextView mPieTextView;
    private MyPieChartView mPieChartView;
    /**
     * Current user id from the application object; every local query and the sync wipe are scoped
     * by it.
     */
    private String userid;
    private NewInspectionSubmitManager mSubmitManager;
    private NewInspectionAsynManager mAsynManager;
    /**
     * Created together with the activity, so its posts run on the main thread; background threads
     * use it to get back to the UI.
     */
    private Handler handler = new Handler();
    /**
     * True only between pressing the scan button on a device with native NFC and the next NFC
     * intent or dialog cancel; onNewIntent binds a tag only while it is set.
     */
    private boolean mIsBindingNfcCode;
    /**
     * The value "1" selects NFC scanning and causes mNfcUtils and mCustomDialog to be created; any
     * other value uses the camera scanner.
     */
    private String mLogoType;
    private NFCUtils mNfcUtils;
    /**
     * NFC waiting dialog; it exists only when mLogoType is "1", the same condition under which
     * mNfcUtils exists.
     */
    private CustomDialog mCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_inspection_activity);
        mInspectionType = getIntent().getStringExtra("inspectiontype");
        userid = App.getMyApplication().getUserId_2();
        // Only warns here; the offline case itself is handled later by rrequestData, which counts
        // from the local database.
        if (!Utils.isNetConnect(this)) {
            CommonToast.getInstance("当前处于离线状态").show();
        }
        // Must run before initData, because the first rrequestData writes into the views that
        // initView looks up.
        initView();
        mLogoType = App.getMyApplication().getLogoType();
        // The NFC helper and dialog are created only for logo type "1"; later code either
        // null-checks mNfcUtils or sits behind the same logo-type test.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();

    }

    /**
     * Builds the NFC waiting dialog once, from the taldarex_nfc_dialog layout.
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(view);
        mCustomDialog = builder.create();
        // Any cancel clears the binding flag, so a tag read afterwards is ignored by onNewIntent.
        // This covers a cancel by the user, by onNewIntent or by the Bluetooth callback.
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
            // NFC listening restarts every time the screen returns to the front; onPause stops it
            // again.
            mNfcUtils.resumeNFC();
        }
        // Refreshed on every resume, because child screens may have finished task bills in the
        // meantime.
        checkWaitCommitData();
    }

    /**
     * Asynchronously counts this user's task bills of this type that have an end time, which is
     * the same set submitData uploads, and shows the count as waiting to be committed.
     */
    private void checkWaitCommitData() {
        DataSupport.where("userid = ? and inspectiontype = ? and endTime is not null", userid, mInspectionType)
                .findAsync(NewInspectionDetaileBean.class,true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // A null result is shown as zero.
                        int size = t == null ? 0 : t.size();
                        mWaitCommitNum.setText(size + "");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is stopped only on devices where NFCUtils reports NFC support.
        if (mNfcUtils != null && mNfcUtils.checkIsSupport()) {
            mNfcUtils.stopNFC_Listener();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            // Reads the tag code from the NFC intent. The code is bound only if the scan button
            // armed mIsBindingNfcCode; otherwise the tag is dropped.
            String cno = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(cno);
            }
            // The flag and the dialog are reset on every NFC intent, so one tag read ends the
            // waiting state whether or not it was bound.
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart: ");
        // Reloads the numbers whenever the activity comes back from being stopped, for example
        // after returning from a child screen.
        rrequestData();
    }

    private void initData() {
        mInspectionMainManager = NewInspectionMainManager.getInstance();
        // Registers for dashboard results and for submit results; onDestroy removes both
        // registrations.
        mInspectionMainManager.addObserver(this);
        mSubmitManager = NewInspectionSubmitManager.getInstance();
        mSubmitManager.addObserver(this);
        // The sync manager is not observed here. asyncData adds the observer just before each
        // request, and update removes it after the reply.
        mAsynManager = NewInspectionAsynManager.getInstance();
        // First load of the dashboard, for the date set in initView.
        rrequestData();
    }

    /**
     * Receives notifications from the shared manager singletons. A String argument is a message to
     * show as a toast, and a NewInspectionMainBean fills the dashboard. Any non-String reply from
     * the sync manager counts as success and triggers a reload.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewInspectionMainManager) {
            // The loading dialog is hidden for every main-manager notification, whether it carries
            // data or a message.
            mLoadingDialog.setGone();
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof NewInspectionMainBean) {
                setData((NewInspectionMainBean) arg);
            }

        } else if (o instanceof NewInspectionAsynManager) {
            if (arg instanceof String) {
                // Sync replies are moved onto the main thread before any view is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance((String) arg).show();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance("同步成功").show();
                        // Reloads the dashboard so the freshly synced rows are counted.
                        rrequestData();
                    }
                });

            }
            // Observation of the sync manager lasts for a single reply; asyncData registers again
            // before the next request.
            mAsynManager.deleteObserver(this);
        } else if (o instanceof NewInspectionSubmitManager) {
            // 提交结果
            CommonToast.getInstance(arg instanceof String ? (String) arg : "提交成功").show();
            checkWaitCommitData();
            rrequestData();
        }
    }

    /**
     * Loads the dashboard numbers for mTime. Offline, it builds the progress ring from this user's
     * local NewInspectionDetaileInfo rows of this type, with no date filter, and returns. Online,
     * it shows the loading dialog, and the result arrives later through update and setData.
     */
    private void rrequestData() {
        if (!Utils.isNetConnect(this)) {
            float taskbillSumCount = DataSupport.where("userid = ? and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileInfo.class);
            // A point counts as finished when detailendtime is set; the unfinished count is only
            // logged.
            float taskbillSumFinish = DataSupport.where("userid = ? and detailendtime is not null and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileInfo.class);
            float taskbillSumNoFinish = DataSupport.where("userid = ? and detailendtime is null and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileInfo.class);
            Log.i(TAG, "rrequestData: " + taskbillSumCount + " " + taskbillSumFinish + " "+taskbillSumNoFinish);
            float targetAngle = 0;
            // The angle is the finished share of a full circle: 3 of 10 points gives 0.3 × 360 =
            // 108 degrees. With no points it stays 0 instead of becoming a float 0/0 NaN.
            if (taskbillSumCount != 0) {
                targetAngle = (taskbillSumFinish / taskbillSumCount) * 360;
            }
            mPieChartView.setTargetAngle(targetAngle);
            // The label is the seven-character heading, a newline, then finished/total, for
            // example the heading followed by "3/10".
            String finalString = "已打点/总点数\n" + (int)taskbillSumFinish + "/" + (int)taskbillSumCount;
            SpannableString spannableString = new SpannableString(finalString);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#089BEF"));
            // The heading occupies indices 0 to 6, so the grey span ends at 7, and index 7 is the
            // newline. From index 8 to the end the count gets the dark colour and an 18dp size.
            // Changing the heading text means changing these offsets.
            spannableString.setSpan(foregroundColorSpan, 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(foregroundColorSpan1, 8, finalString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(absoluteSizeSpan, 8, finalString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mPieTextView.setText(spannableString);

            // Offline, the task counter shows the number of locally stored task bills. It passes 0
            // as the second format argument, where the online path passes acceptbillcount.
            int myBillNumberLocalDB = DataSupport.where("userid = ? and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileBean.class);
            mTaskNum.setText(getString(R.string.mine_new_inspection_num, myBillNumberLocalDB, 0));
            return;
        }
        mLoadingDialog.setVisible();
        // The result is delivered asynchronously to update, through the observer registered in
        // initData.
        mInspectionMainManager.requestInspectionPoolData(mTime, mInspectionType);
    }

    /**
     * Fills the dashboard from the server summary. Finished points are the server's endcount plus
     * points finished locally in task bills planned to start no later than the end of the selected
     * day. This way work that is done but not yet submitted already shows in the ring.
     */
    private void setData(NewInspectionMainBean newInspectionMainBean) {

        float targetAngle = 0;
        float taskbillsumcount = newInspectionMainBean.sumcount;
        float taskbillsumfinish = newInspectionMainBean.endcount;
        float taskbillSumFinish = 0;
        // mTime plus " 23:59:59" forms the upper bound, so task bills planned on the selected day
        // or any earlier day are included.
        List<NewInspectionDetaileBean> newInspectionDetaileBeenList = DataSupport.where("userid = ? and planstarttime <= ? and inspectiontype = ?", userid, mTime + " 23:59:59", mInspectionType)
                .find(NewInspectionDetaileBean.class, true);
        for (NewInspectionDetaileBean bean : newInspectionDetaileBeenList) {
            List<NewInspectionDetaileInfo> detile1 = bean.getDetile1();
            if (detile1 != null && detile1.size() > 0) {
                for (NewInspectionDetaileInfo detaileInfo : detile1) {
                    // A local point counts as finished when its detail end time is non-empty.
                    if (!TextUtils.isEmpty(detaileInfo.getDetailEndtime())) {
                        taskbillSumFinish ++;
                        Log.i(TAG, "setData: " + bean.getPlanstarttime() + "  " + mTime);
                    }
                }
            }
        }
        // Example: a server endcount of 5 plus 2 locally finished points gives 7; with a sumcount
        // of 10 the ring is 0.7 × 360 = 252 degrees.
        taskbillSumFinish = taskbillsumfinish + taskbillSumFinish;
        Log.i(TAG, "setData: " + (taskbillSumFinish - taskbillsumfinish) + " " + taskbillSumFinish);
        if (taskbillsumcount != 0) {
            targetAngle = (taskbillSumFinish / taskbillsumcount) * 360;
        }
        mPieChartView.setTargetAngle(targetAngle);
        // Unlike the offline label, the total here is the server's sumcount rather than a local
        // count.
        String commitString = "已打点/总点数\n" + (int)taskbillSumFinish + "/" +newInspectionMainBean.sumcount;
        SpannableString spannableString = new SpannableString(commitString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#089BEF"));
        // Same offsets as the offline label: grey heading up to the newline, then the dark 18dp
        // count from index 8.
        spannableString.setSpan(foregroundColorSpan, 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 8, commitString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan, 8, commitString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPieTextView.setText(spannableString);
        mAbnormalNum.setText(String.valueOf(newInspectionMainBean.abnormalcount));
        mDoingNum.setText(String.valueOf(newInspectionMainBean.ongoingcount));
        mMissNum.setText(String.valueOf(newInspectionMainBean.funnelledcount));
        mNoBeginNum.setText(String.valueOf(newInspectionMainBean.nobegincount));
        mRepairNum.setText(String.valueOf(newInspectionMainBean.repaircount));
        mPoolNum.setText(String.valueOf(newInspectionMainBean.billpoolcount));
        mTaskNum.setText(String.valueOf(newInspectionMainBean.mybillcount));
        // The final task text combines the my-bill count and the accepted-bill count through the
        // mine_new_inspection_num format string.
        mTaskNum.setText(getString(R.string.mine_new_inspection_num, newInspectionMainBean.mybillcount, newInspectionMainBean.acceptbillcount));
        // misscount feeds the examine counter, and abnormaleventcount feeds the abnormal-task
        // counter.
        mExamineNum.setText(String.valueOf(newInspectionMainBean.misscount));
        mAbnormalTaskNum.setText(String.valueOf(newInspectionMainBean.abnormaleventcount));
    }

    /**
     * Looks up every counter view, routes the clicks to this activity's onClick, and sets mTime to
     * today along with its display text.
     */
    private void initView() {
        TextView rightView = (TextView) findViewById(R.id.taldarex_right_title);
        rightView.setText("同步");
        rightView.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mAbnormalNum = (TextView) findViewById(R.id.inspection_abnormal_num);
        mDoingNum = (TextView) findViewById(R.id.new_inspection_main_doing_num);
        mMissNum = (TextView) findViewById(R.id.inspection_miss_num);
        mNoBeginNum = (TextView) findViewById(R.id.inspection_nobegin_num);
        mRepairNum = (TextView) findViewById(R.id.inspection_repair_num);
        mPoolNum = (TextView) findViewById(R.id.new_inspection_pool_num);
        mTaskNum = (TextView) findViewById(R.id.new_inspection_task_num);
        mExamineNum = (TextView) findViewById(R.id.new_inspection_examine_num);
        mAbnormalTaskNum = (TextView) findViewById(R.id.new_inspection_abnormal_num);
        mWaitCommitNum = (TextView) findViewById(R.id.new_inspection_main_wait_commit_num);
        mPieChartView = (MyPieChartView) findViewById(R.id.new_inspection_pie_chart);
        findViewById(R.id.top_title_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView topTitle = (TextView) findViewById(R.id.top_title_text);
        topTitle.setText("巡检");
        mPieTextView = (TextView) findViewById(R.id.new_inspection_pie_chart_top_view);
        mPieTextView.setText("没有数据");
        mPieTextView.setOnClickListener(this);
        findViewById(R.id.new_inspection_left_time).setOnClickListener(this);
        findViewById(R.id.new_inspection_right_time).setOnClickListener(this);
        findViewById(R.id.new_inspection_pool_btn).setOnClickListener(this);
        findViewById(R.id.new_inspection_task_btn).setOnClickListener(this);
        findViewById(R.id.new_inspection_examine_btn).setOnClickListener(this);
        findViewById(R.id.new_inspection_abnormal_btn).setOnClickListener(this);
        // The scan button goes through a CustomClickListener wrapping this activity; the other
        // buttons use the activity directly.
        findViewById(R.id.new_inspection_btn).setOnClickListener(new CustomClickListener(this));
        findViewById(R.id.new_inspection_submit_btn).setOnClickListener(this);
        mTopTimeText = (TextView) findViewById(R.id.new_inspection_time);
        // mTime has to be set here, before initData's first request reads it.
        mTime = Utils.getCurrentDate();
        String timeParseString = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(timeParseString);
        mTopTimeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click, including the buttons of the submit popup, is ignored while any OkUpload
        // task is still registered. This blocks sync, date changes, scanning and resubmission
        // during a submission.
        if (canOtherOperation()) {
            return;
        }
        switch (v.getId()) {
            case R.id.taldarex_right_title:
                // Counts this user's finished points across all inspection types, because no type
                // filter is applied. Any such point would be discarded by the wipe in asyncData,
                // so the user is asked to confirm first.
                float abnormalCount = DataSupport.where("userid = ? and detailEndtime is not null", App.getMyApplication().getUserId_2()).count(NewInspectionDetaileInfo.class);
                if (abnormalCount > 0) {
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
                    }).setDialog(2, this, "当前有已做完的巡检内容，继续同步将删除巡检内容", "取消", "确定");
                    // From here, sync continues only through the dialog's right button.
                    return;
                }
                asyncData();
                break;
            case R.id.new_inspection_left_time:
                // Moves the selected day back by one and reloads; the right arrow moves it forward
                // the same way.
                mTime = CalendarUtils.beforeDate(mTime);
                setVsbTime();
                break;
            case R.id.new_inspection_right_time:
                mTime = CalendarUtils.afterDate(mTime);
                setVsbTime();
                break;
            case R.id.new_inspection_time:
                timePickerSelect();
                break;
            case R.id.new_inspection_btn:
                // Non-NFC logo types open the camera scanner; its result comes back in
                // onActivityResult under request code 1015.
                if (!"1".equals(mLogoType)) {
                    Intent intent = new Intent(this, Capture2Activity.class);
                    intent.putExtra("from","common_inspection_activity_detail");
                    startActivityForResult(intent, 1015);
                    break;
                }
                // With native NFC the dialog just waits. The tag arrives through onNewIntent,
                // which binds it only because mIsBindingNfcCode is set here.
                if (mNfcUtils.checkIsSupport()) {
                    mIsBindingNfcCode = true;
                    mCustomDialog.show();
                    break;
                }
                // Without native NFC, a Bluetooth reader is started and its result comes back
                // through the callback below.
                mNfcUtils.startBluetoothNfc();
                mCustomDialog.show();
                mNfcUtils.setCallResult(new NfcCallResult() {
                    @Override
                    public void callSuccessResult(String s) {
                        // Cancelling also fires the dialog's cancel listener, which clears
                        // mIsBindingNfcCode.
                        mCustomDialog.cancel();
                        // Binding is posted 100 ms after the dialog closes and runs on the main
                        // thread, where bindingCode shows its own loading dialog.
                        MainThreadPostUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindingCode(s);
                            }
                        }, 100);

                    }

                    @Override
                    public void callFail(String s) {
                        mCustomDialog.cancel();
                        // An empty failure message closes the dialog without a toast.
                        if (!TextUtils.isEmpty(s)) {
                            CommonToast.getInstance(s, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                break;
            case R.id.new_inspection_pool_btn:
                // Child screens receive the selected day and the inspection type; the pool and
                // examine screens are started for a result.
                NewInspectionPoolActivity.startActionForResult(this, mTime, mInspectionType);
                break;
            case R.id.new_inspection_task_btn:
                NewMyInspectionActivity.startAction(this,mTime, mInspectionType);
                break;
            case R.id.new_inspection_examine_btn:
                NewInspectionMissCheckListActivity.startActionForResult(this,mTime, mInspectionType);

                break;
            case R.id.new_inspection_abnormal_btn:
                NewInspectionAbnormalActivity.startAction(this, mTime, mInspectionType);
                break;
            case R.id.new_inspection_submit_btn:
                submit();
                break;
            // This case and the two after it are buttons inside the submit popup built in
            // submit().
            case R.id.new_inspection_submit_finish_btn:
                // Submits the finished task bills, then closes the popup.
                submitData();
                mSubmitWindow.dismiss();
                break;
            case R.id.new_inspection_loujian_btn:
                // Opens the missed-point list for this type instead of submitting.
                Intent intent = new Intent(this, NewInspectionMissListActivity.class);
                intent.putExtra("inspectionType", mInspectionType);
                startActivity(intent);
                mSubmitWindow.dismiss();
                break;
            case R.id.new_inspection_dismiss_btn:
                mSubmitWindow.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Wipes every locally stored inspection row of this user, for all inspection types, on a
     * background thread, then asks the sync manager for fresh data. The loading dialog stays up
     * until update hides it.
     */
    private void asyncData() {
        mLoadingDialog.setVisible();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Six tables are cleared, all filtered only by userid: task bills, abnormal
                // records, points, detail task items, items and delete records.
                DataSupport.deleteAll(NewInspectionDetaileBean.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionDetaileAbnormalBean.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionDetaileInfo.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionsDetailTaskItem.class, "userid = ?", userid);
                DataSupport.deleteAll(NewInspectionDetaileItem.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionDeletePks.class, "userid = ? ", userid);
                // Back on the main thread, the observer is registered before the request is sent,
                // so the reply reaches update.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAsynManager.addObserver(NewInspectionActivity.this);
                        mAsynManager.requestAsynData("", mInspectionType);
                    }
                });

            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.INSPECTION_MAIN_REFRESH && resultCode == RESULT_OK) {
        }
        // The camera scanner returns the scanned code in the "sweepJson" extra, and it is matched
        // exactly like an NFC code. The extra is read only for RESULT_OK.
        if (requestCode == 1015 && resultCode == RESULT_OK) {
            String msg1 = data.getStringExtra("sweepJson");
            bindingCode(msg1);
        }
    }

    /**
     * Matches a scanned code against local points on a background thread, and opens the scan
     * screen with the points that may be worked now. Points are matched on logo_encoding for this
     * user and type. Unordered bills (isorder "N") allow any matched point, and ordered bills
     * ("Y") enforce sequence. Bills with any other isorder value contribute nothing.
     */
    private void bindingCode(final String msg1) {
        mLoadingDialog.setVisible("匹配巡检点...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<NewInspectionDetaileInfo> infos = new ArrayList<>();
                List<NewInspectionDetaileInfo> newInspectionDetaileInfoList = DataSupport.where("userid= ? and logo_encoding = ? and inspectiontype = ?",
                        userid, msg1, mInspectionType).find(NewInspectionDetaileInfo.class, true);
                if (newInspectionDetaileInfoList != null && newInspectionDetaileInfoList.size() > 0) {
                    for (NewInspectionDetaileInfo detaileInfo : newInspectionDetaileInfoList) {
                        List<NewInspectionDetaileItem> taskItems = detaileInfo.getStdjobtaskBeens();
                        if (taskItems != null && taskItems.size() > 0) {
                            for (NewInspectionDetaileItem taskItem : taskItems) {
                                // Each item is loaded again with eager loading, and its task items
                                // are copied onto the item object held by the point.
                                NewInspectionDetaileItem taskItem1 = DataSupport.find(NewInspectionDetaileItem.class, taskItem.getId(), true);
                                taskItem.setTaskItems(taskItem1.getTaskItems());
                            }
                        }
                    }
                    for (NewInspectionDetaileInfo detaileInfo : newInspectionDetaileInfoList) {
                        // Only the isorder column of the point's parent task bill is read.
                        NewInspectionDetaileBean newInspectionDetaileBean = DataSupport.select("isorder").where("id = ? and inspectiontype = ?",
                                String.valueOf(detaileInfo.getNewinspectiondetailebean_id()), mInspectionType).findFirst(NewInspectionDetaileBean.class);
                        if (newInspectionDetaileBean != null) {
                            String isorder = newInspectionDetaileBean.getIsorder();
                            if ("N".equals(isorder)) {
                                infos.add(detaileInfo);
                            } else if ("Y".equals(isorder)) {
                                // Example: a point with sequence 3 is allowed only if the point
                                // with sequence 2 in the same bill has a non-empty detail end
                                // time. Sequence 1 or lower is always allowed.
                                int sequence = detaileInfo.getSequence();
                                if (sequence > 1) {
                                    sequence--;
                                    NewInspectionDetaileInfo detaileInfo1 = DataSupport.select("detailendtime").where("userid= ? and sequence = ? and newinspectiondetailebean_id = ? and inspectiontype = ?",
                                            userid, String.valueOf(sequence), String.valueOf(detaileInfo.getNewinspectiondetailebean_id()), mInspectionType)
                                            .findFirst(NewInspectionDetaileInfo.class);
                                    if (detaileInfo1 != null && !TextUtils.isEmpty(detaileInfo1.getDetailEndtime())) {
                                        infos.add(detaileInfo);
                                    }
                                } else {
                                    infos.add(detaileInfo);
                                }
                            }
                        }
                    }
                    if (infos.size() > 0) {
                        // Deduplicates by pk_taskbill_d; when several matched points share one,
                        // the last in the list wins. HashMap iteration decides the order passed to
                        // the scan screen.
                        Map<String, NewInspectionDetaileInfo> map = new HashMap<>();
                        for (NewInspectionDetaileInfo info : infos) {
                            map.put(info.getPk_taskbill_d(), info);
                        }
                        Collection<NewInspectionDetaileInfo> values = map.values();
                        ArrayList<NewInspectionDetaileInfo> detaileInfos = new ArrayList<>(values);
                        NewInspectionScanActivity.startAction(NewInspectionActivity.this, detaileInfos);
                    } else {
                        NewInspectionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // All points matched the code but none passed the order check.
                                CommonToast.getInstance("没有匹配到巡检点或没有按顺序进行扫码").show();
                            }
                        });

                    }

                } else {
                    NewInspectionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No point with this code exists for this user and type.
                            CommonToast.getInstance("没有匹配到巡检点").show();
                        }
                    });
                }
                // Runs after both the match and the no-match paths, so the loading dialog closes
                // once matching is over.
                NewInspectionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                    }
                });
            }
        }).start();

    }

    /**
     * Before submitting, checks for task bills marked ischeck "Y" with no missmemo. If there are
     * any, a popup offers to submit, open the missed list, or dismiss; otherwise submission starts
     * at once.
     */
    private void submit() {
        int finishCount = DataSupport.where("userid = ? and ischeck = ? and missmemo is null and inspectiontype = ?", userid, "Y", mInspectionType).count(NewInspectionDetaileBean.class);
        Log.i(TAG, "count = " + finishCount);
        if (finishCount != 0) {
            // The popup is built on first use and then reused; its buttons route back through
            // onClick.
            if (mSubmitWindow == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.new_inspection_submit_popup, null);
                TextView textView = view.findViewById(R.id.new_inspection_submit_finish_btn);
                textView.setOnClickListener(this);
                TextView miss = view.findViewById(R.id.new_inspection_loujian_btn);
                miss.setOnClickListener(this);
                view.findViewById(R.id.new_inspection_dismiss_btn).setOnClickListener(this);
                mSubmitWindow = new PopupWindow(this);
                mSubmitWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
                mSubmitWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                mSubmitWindow.setContentView(view);
                // Semi-transparent black background. Together with setOutsideTouchable it lets a
                // touch outside the popup dismiss it.
                ColorDrawable drawable = new ColorDrawable(0xb0000000);
                mSubmitWindow.setBackgroundDrawable(drawable);
                mSubmitWindow.setOutsideTouchable(true);
                mSubmitWindow.setFocusable(true);
                mSubmitWindow.setTouchable(true);
                // Restores full window opacity whenever the popup closes, whether by a button or
                // by an outside touch.
                mSubmitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f, NewInspectionActivity.this);
                    }
                });

            }
            mSubmitWindow.showAtLocation((View) findViewById(R.id.new_inspection_main), Gravity.CENTER, 0, 0);
            // Dims the activity window to half opacity while the popup is showing.
            setBackgroundAlpha(0.5f, this);
        } else {
            submitData();
        }
    }
    /**
     * Sets the window alpha of the given context, which must be an Activity or the cast throws.
     */
    public void setBackgroundAlpha(float bgAlpha, Context context) {
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * Uploads every task bill of this user and type that has an end time. The bills are split into
     * batches by accumulated photo size, so a batch exceeds 3 MB only when a single bill does.
     */
    private void submitData() {
        if (!NetWorkUtils.isNetConnected(this)) {
            CommonToast.getInstance("网络未连接,请检查您的网络").show();
            return;
        }
        mLoadingDialog.setVisible("正在提交");
        // Removes all existing OkUpload tasks before this submission starts.
        OkUpload.getInstance().removeAll();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewInspectionDetaileBean> newInspectionDetaileBeen = DataSupport.where("userid = ? and inspectiontype = ? and endTime is not null", userid, mInspectionType)
                        .find(NewInspectionDetaileBean.class, true);
                if (newInspectionDetaileBeen != null && newInspectionDetaileBeen.size() > 0) {
                    Log.i(TAG, "run: " + newInspectionDetaileBeen.size());
                    int count = newInspectionDetaileBeen.size();
                    long wrapBitmapSize = 0;
                    List<NewInspectionDetaileBean> wrapInspectionList = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        NewInspectionDetaileBean detaileBean = newInspectionDetaileBeen.get(i);
                        Log.d("批量上传", "第" + i + "个单据大小：" + detaileBean.getBitmapSize());
                        // Example with sizes of 2 MB, 2 MB and 1 MB. The first fits at 2 MB. The
                        // second makes 4 MB, so the first is uploaded alone and a new batch starts
                        // at 2 MB. The third makes 3 MB, which still fits, and as the last bill it
                        // sends the second and third together.
                        wrapBitmapSize += detaileBean.getBitmapSize();
                        // 累计图片大小超过3MB时先上传当前一批
                        if (wrapBitmapSize <= (3 * 1024 * 1024)) {
                            wrapInspectionList.add(detaileBean);
                        } else {
                            Log.d("批量上传", "图片阈值：" + (wrapBitmapSize - detaileBean.getBitmapSize() != 0 ? wrapBitmapSize - detaileBean.getBitmapSize() : wrapBitmapSize));
                            // If the very first bill alone is over 3 MB, this call gets an empty
                            // list and uploadData returns at once; that bill then starts the next
                            // batch.
                            uploadData(wrapInspectionList, count);
                            wrapInspectionList = new ArrayList<>();
                            // The new running total starts from the bill that did not fit.
                            wrapBitmapSize = detaileBean.getBitmapSize();
                            wrapInspectionList.add(detaileBean);
                        }

                        // The last bill always flushes the current batch, which is never empty at
                        // this point.
                        if (i == newInspectionDetaileBeen.size() - 1) {
                            Log.d("批量上传", "最后位置上传：" + wrapBitmapSize);
                            uploadData(wrapInspectionList, count);
                        }

                    }
                    // The dialog is hidden once batching is done; uploadData posts the actual
                    // submits to the main thread with a delay.
                    MainThreadPostUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.setGone();
                        }
                    });

                } else {
                    // No finished bills: only report it and hide the dialog.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.setGone();
                            CommonToast.getInstance("当前没有可提交巡检").show();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Returns true, and shows a toast, while OkUpload still holds any task; onClick then ignores
     * the click.
     */
    private boolean canOtherOperation() {
        boolean isUpload = OkUpload.getInstance().getTaskMap().size() > 0;
        if (isUpload) {
            CommonToast.getInstance("巡检数据正在提交中").show();
        }
        return isUpload;
    }

    /**
     * Builds the JSON payload for one batch and hands it, with the batch's comma-joined photo
     * paths, to the submit manager on the main thread. Each bill becomes an object whose detile1
     * lists its points. Each point carries its photo file names and, when its isabnormal is "N",
     * its own detile1 of item results. totalCount is the size of the whole submission, passed
     * through unchanged.
     */
    private void uploadData(List<NewInspectionDetaileBean> newInspectionDetaileBeen, int totalCount) {
        // Empty batches come from submitData when the first bill alone exceeds the threshold; they
        // are skipped.
        if (newInspectionDetaileBeen.size() <= 0) {
            return;
        }
        try {
            // Collects the full photo paths of every point in the batch, across all bills, for the
            // upload itself.
            StringBuilder builder = new StringBuilder();
            JSONArray jsonArrayBean = new JSONArray();
            for (NewInspectionDetaileBean detaileBean : newInspectionDetaileBeen) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("pk_taskbill", detaileBean.getPk_taskbill());
                jsonObj.put("endtime", detaileBean.getEndTime());
                String ischeck = detaileBean.getIscheck();
                jsonObj.put("ischeck", ischeck);
                String missmemo = detaileBean.getMissmemo();
                jsonObj.put("missmemo", missmemo);
                List<NewInspectionDetaileInfo> detile1 = detaileBean.getDetile1();
                JSONArray jsonArrayInfo = new JSONArray();
                if (detile1 != null && detile1.size() > 0) {
                    for (NewInspectionDetaileInfo detaileInfo : detile1) {
                        String isabnormal = detaileInfo.getIsabnormal();
                        JSONObject infoJson = new JSONObject();
                        StringBuilder builderName = new StringBuilder();
                        String photoPath = detaileInfo.getPhotoPath();
                        if (!TextUtils.isEmpty(photoPath)) {
                            // Stored paths are comma-separated. Each full path goes to the batch
                            // list, and only its file name goes to this point's photonames:
                            // "a/x.jpg,b/y.jpg" gives "x.jpg,y.jpg".
                            String[] photoPathArray = photoPath.split(",");
                            int length = photoPathArray.length;
                            for (int i = 0; i < length; i++) {
                                String s = photoPathArray[i];
                                builder.append(s).append(",");
                                File file = new File(s);
                                String name = file.getName();
                                builderName.append(name).append(",");
                            }
                        }
                        String photoName = builderName.toString();
                        // Drops the trailing comma; a point without photos gets an empty
                        // photonames string.
                        if (photoName.length() > 0) {
                            photoName = photoName.substring(0, (photoName.length() - 1));
                        }
                        infoJson.put("pk_taskbill_d", detaileInfo.getPk_taskbill_d());
                        infoJson.put("photonames", photoName);
                        String detailStarttime = detaileInfo.getDetailStarttime();
                        Log.i(TAG, "run: " + detailStarttime);
                        infoJson.put("starttime", detailStarttime);
                        infoJson.put("endtime", detaileInfo.getDetailEndtime());
                        infoJson.put("isabnormal", isabnormal);
                        infoJson.put("abnormalevents", detaileInfo.getAbnormalevents());
                        infoJson.put("isrepair", detaileInfo.getIsrepair());
                        // maintainid is always sent empty.
                        infoJson.put("maintainid", "");
                        String longitude = detaileInfo.getLongitude();
                        // Missing coordinates are sent as empty strings rather than null.
                        infoJson.put("longitude", longitude == null ? "" : longitude);
                        String latitude = detaileInfo.getLatitude();
                        infoJson.put("latitude", latitude == null ? "" : latitude);
                        jsonArrayInfo.put(infoJson);
                        JSONArray itemArray = new JSONArray();

                        // Item results are added only for points whose isabnormal is "N"; every
                        // other point sends an empty detile1 array.
                        if ("N".equals(isabnormal)) {
                            // The point is reloaded with eager loading to reach its items.
                            NewInspectionDetaileInfo info = DataSupport.find(NewInspectionDetaileInfo.class, detaileInfo.getId(), true);
                            List<NewInspectionDetaileItem> items = info.getStdjobtaskBeens();
                            if (items != null && items.size() > 0) {
                                for (NewInspectionDetaileItem item : items) {
                                    JSONObject objectItem = new JSONObject();
                                    String abnormalType = item.getIsunusual();
                                    String checkPk = item.getCheckPk();
                                    // Items flagged "Y" are always sent. test_results is the
                                    // selected option's name when an option pk exists, otherwise
                                    // the typed content.
                                    if ("Y".equals(abnormalType)) {
                                        objectItem.put("pk_std_job_task", item.getPk_std_job_task());
                                        objectItem.put("pk_taskitemselected", checkPk);
                                        objectItem.put("isabnormal", abnormalType);
                                        objectItem.put("test_results", !TextUtils.isEmpty(checkPk)
                                                ? item.getCheckName() :
                                                item.getContent());
                                        objectItem.put("memo", item.getExplain());
                                        itemArray.put(objectItem);
                                    } else {
                                        // All other items are sent only when they have typed
                                        // content.
                                        if (!TextUtils.isEmpty(item.getContent())) {
                                            objectItem.put("pk_std_job_task", item.getPk_std_job_task());
                                            objectItem.put("isabnormal", abnormalType);
                                            objectItem.put("test_results", item.getContent());
                                            objectItem.put("memo", item.getExplain());
                                            itemArray.put(objectItem);
                                        }
                                    }
                                }
                            }
                        }
                        infoJson.put("detile1", itemArray);
                    }
                }
                jsonObj.put("detile1", jsonArrayInfo);
                jsonArrayBean.put(jsonObj);
            }

            String photoPathsS = builder.toString();
            String photoPaths = "";
            // Drops the trailing comma; a batch without photos sends an empty path string.
            if (photoPathsS.length() > 0) {
                photoPaths = photoPathsS.substring(0, (photoPathsS.length() - 1));
            }

            // 延时300ms后提交
            final JSONArray finalJsonArrayBean = jsonArrayBean;
            final String finalPhotoPaths = photoPaths;
            // uploadData runs on submitData's worker thread, so the submit call is posted to the
            // main thread.
            MainThreadPostUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSubmitManager.submitData(finalJsonArrayBean.toString(), finalPhotoPaths, newInspectionDetaileBeen, totalCount);
                }
            }, 300);
        } catch (Exception e) {
            // A JSON or database failure while building this batch hides the dialog and shows a
            // failure toast; the loop in submitData still goes on to later batches.
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.setGone();
                    CommonToast.getInstance("提交失败").show();
                }
            });
        }


    }

    /**
     * Opens a year-month-day picker limited to the range from 1960-01-01 to now, starting at now.
     * The chosen day replaces mTime, and the numbers reload.
     */
    private void timePickerSelect() {
        java.text.SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The ParsePosition overload of parse declares no checked ParseException, so no try block
        // is needed.
        Date date = dateFormat.parse("1960-01-01", new ParsePosition(0));
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mTime = Utils.ymdLongParseString(millseconds);
                        setVsbTime();
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(date.getTime())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();


        // Shown through the support fragment manager under the tag "1".
        mDialogYearMonthDay.show(getSupportFragmentManager(), "1");
    }

    /**
     * Shows mTime in the header and reloads the numbers for it; every date change ends here.
     */
    private void setVsbTime() {
        String timeParseString = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(timeParseString);
        rrequestData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared manager singletons so they stop notifying this destroyed
        // activity; the sync manager was already removed in update after its reply.
        mInspectionMainManager.deleteObserver(this);
        mSubmitManager.deleteObserver(this);
    }
}
