/*
 * Shows the current user's offline maintenance task counts and drives a two-stage upload of
 * locally stored data. On create and on every restart, counts are read from the LitePal tables and
 * written into three number labels; when the user has no rows at all, a dialog offers to open the
 * data sync screen instead. Tapping submit first posts pending repair orders through
 * NewOrdersPostManager, then posts finished maintenance tasks through PostMaintainWorkManager.
 * Each stage does its database work on a new thread. The managers report back through
 * Observer.update, which posts message codes to the handler so dialog and toast changes happen on
 * the thread that built the activity.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.MaintainWork.manager.PostMaintainWorkManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 保养任务页面
 */

public class MaintainWorkStateActivity extends TaldarexBaseActivity implements Observer {

    //未完成的结果集

    TextView mMaintainNoFinishNumber;
    //未完成的
    LinearLayout mMaintainWorkNoFinish;
    //逾期未完成数
    TextView mMaintainOvertimeNumber;
    //逾期未完成的
    LinearLayout mMaintainWorkNoFinishOvertime;
    //已完成的结果集
    TextView mMaintainIsFinishNumber;
    //保养已完成的
    LinearLayout mMaintainWorkIsFinish;

    /**
     * This field and the labels above are assigned by the generated binding during
     * ButterKnife.bind, so they stay null until onCreate has bound them.
     */
    TextView mSubmitBtn;

    /**
     * Created in initData after binding; the submit click and every handler branch use it, so it
     * must exist before any of them run.
     */
    private LoadingDialog mLoadingDialog;
    private Intent intent;
    private Context mContext = this;
    /**
     * Both managers are obtained lazily on the first submit and kept for the activity's life so
     * onDestroy can unregister this observer from them.
     */
    private PostMaintainWorkManager mPostMaintainWorkManager;
    /**
     * Message codes for the handler; code 6 is the hand-off point that starts the second,
     * task-upload stage.
     */
    private static final int MAINTAIN_WORK_REPATR_SUBMIT_SUCCESS = 2;
    private static final int MAINTAIN_WORK_REPATR_SUBMIT_FAIL = 3;
    private static final int MAINTAIN_WORK_SUBMIT_SUCCESS = 4;
    private static final int MAINTAIN_WORK_SUBMIT_FAIL = 5;
    private static final int MAINTAIN_WORK_REPATR_DELETE_BILL = 6;
    private NewOrdersPostManager mNewOrdersPostManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_work_state);
        ButterKnife.bind(this);
        selectOffLineData();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recounts when the user comes back, for example from MineMaintainActivity or the sync
        // screen, so the labels reflect changes made there.
        selectOffLineData();
    }

    /**
     * 加载离线数据 并显示结果集
     */
    private void selectOffLineData() {
        String userId = App.getMyApplication().getUserId_2();
        // The user's total row count decides between showing counts and offering a sync; zero rows
        // means nothing is stored locally for this user.
        int i = DataSupport.where("userid= ?", userId).count(MaintainWorkBillDataInfo.class);
        if (i != 0) {
            String date = Utils.getCurrentDate();
            // Rows whose state is not "2" (including a null state) and whose plan_end_date is on
            // or after today go in the first label; the same rows with an earlier date go in the
            // overdue label. A row with a null plan_end_date satisfies neither comparison and
            // appears in neither count.
            int countFinished = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ?"
                    , userId, "2", date).count(MaintainWorkBillDataInfo.class);
            // Rows with state "2" fill the third label; this is the same state value that
            // submitEquipmentInfo selects for upload.
            int countNoFinished = DataSupport.where("userid = ? and state = ? ", userId, "2")
                    .count(MaintainWorkBillDataInfo.class);
            int countOverTime = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ?"
                    , userId, "2", date).count(MaintainWorkBillDataInfo.class);

            mMaintainNoFinishNumber.setText("(" + countFinished + ")");
            mMaintainOvertimeNumber.setText("(" + countOverTime + ")");
            mMaintainIsFinishNumber.setText("(" + countNoFinished + ")");

        } else {
            // The right button closes the dialog and opens DataSynchronizationActivity with
            // formName "保养"; the left button only closes it.
            DialogUtils.getInstence(new DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                    Intent intent = new Intent(MaintainWorkStateActivity.this, DataSynchronizationActivity.class);
                    intent.putExtra("formName", "保养");
                    startActivity(intent);
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, this, "没有离线数据是否同步?", "取消", "确定");
        }
    }


    private void initData() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("加载中");
    }

    /**
     * Single click handler for all five views wired by the binding class. The three list entries
     * open MineMaintainActivity with a TaskState extra that selects which group it shows.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_button:
                finish();
                break;
            case R.id.maintain_work_no_finish:
                intent = new Intent(mContext, MineMaintainActivity.class);
                intent.putExtra("TaskState", "未完成");
                startActivity(intent);

                break;
            case R.id.maintain_work_no_finish_overtime:
                intent = new Intent(mContext, MineMaintainActivity.class);
                intent.putExtra("TaskState", "逾期未完成");
                startActivity(intent);
                break;
            case R.id.maintain_work_is_finish:
                intent = new Intent(mContext, MineMaintainActivity.class);
                intent.putExtra("TaskState", "已完成");
                startActivity(intent);
                break;
            case R.id.taldarex_maintain_work_submit_btn:
                // The loading dialog stays visible across both upload stages and is hidden only in
                // a failure branch or after the final status update.
                mLoadingDialog.setVisible("提交保养报修");
                // The database reads run off the main thread; results come back only through
                // update and the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        submitEquipmentRepairWork();
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    private void submitEquipmentRepairWork() {
        // Registering only on first use keeps the same observer from being added to the manager
        // more than once.
        if (mNewOrdersPostManager == null) {
            mNewOrdersPostManager = NewOrdersPostManager.getInstance();
            mNewOrdersPostManager.addObserver(this);
        }
        // Equipment rows with isrepair "2" hold repair orders not yet sent; passing true makes
        // LitePal also load their associated NewWorkOrderBean lists.
        List<MaintainWorkEquipmentInfo> workEquipmentInfo = DataSupport.where("userid = ? and isrepair = ?",
                App.getMyApplication().getUserId_2(), "2")
                .find(MaintainWorkEquipmentInfo.class, true);
        List<NewWorkOrderBean> dateList = new ArrayList<>();
        for (MaintainWorkEquipmentInfo workOrderInfo : workEquipmentInfo) {
            List<NewWorkOrderBean> newWorkOrderBeenList = workOrderInfo.getNewWorkOrderBean();
            if (newWorkOrderBeenList != null) {
                dateList.addAll(newWorkOrderBeenList);
            }
        }
        // With no repair orders, the upload skips straight to the task stage. For example, two
        // equipment rows carrying one and two orders are posted as three beans in a single call.
        if (dateList.size() > 0)
            mNewOrdersPostManager.postNewOrders(dateList);
        else {
            handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_DELETE_BILL);
        }
    }

    /**
     * 提交方法
     */
    private void submitEquipmentInfo() {
        if (mPostMaintainWorkManager == null) {
            mPostMaintainWorkManager = PostMaintainWorkManager.getInstance();
            mPostMaintainWorkManager.addObserver(this);
        }

        // Selects tasks with state "2" whose issubmit is not "2" or is null, meaning not yet
        // uploaded; setEquipmentDataState later flags this same selection.
        List<MaintainWorkEquipmentInfo> dateList = DataSupport.where("userid = ? and state = ? and " +
                        "(issubmit != 2 or issubmit is null)",
                App.getMyApplication().getUserId_2(), "2")
                .find(MaintainWorkEquipmentInfo.class, true);
        if (dateList != null && dateList.size() > 0)
            mPostMaintainWorkManager.postMaintainData(dateList);
        else {
            // An empty selection is reported through the failure branch, which shows the text and
            // hides the dialog.
            Message message = new Message();
            message.what = MAINTAIN_WORK_SUBMIT_FAIL;
            message.obj = "没有需要提交的保养任务";
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops these manager instances from calling update on this activity
        // after it is destroyed.
        if (mPostMaintainWorkManager != null)
            mPostMaintainWorkManager.deleteObserver(this);
        if (mNewOrdersPostManager != null)
            mNewOrdersPostManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // From PostMaintainWorkManager, a String argument is taken as the error text and any other
        // value counts as success. From NewOrdersPostManager, only an Integer counts as success.
        if (o instanceof PostMaintainWorkManager) {
            if (arg instanceof String) {
                // update may be called off the main thread, so results are turned into messages
                // here instead of touching views directly.
                Message message = new Message();
                message.what = MAINTAIN_WORK_SUBMIT_FAIL;
                message.obj = (String) arg;
                handler.sendMessage(message);
            } else
                handler.sendEmptyMessage(MAINTAIN_WORK_SUBMIT_SUCCESS);
        } else if (o instanceof NewOrdersPostManager) {
            if (arg instanceof Integer)
                handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_SUBMIT_SUCCESS);
            else
                handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_SUBMIT_FAIL);
        }
    }

    /**
     * Created with the no-argument constructor during field initialisation, so it handles messages
     * on the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mLoadingDialog.setGone();
                    selectOffLineData();
                    break;
                case MAINTAIN_WORK_REPATR_SUBMIT_SUCCESS:
                    Toast.makeText(mContext, "报修单提交成功", Toast.LENGTH_SHORT).show();
                    // The local status update for repair orders runs on a new thread and ends by
                    // sending code 6, which starts the task stage.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setEquipmentRepairWorkState();
                        }
                    }).start();
                    break;
                // A repair-order failure ends the chain here, so maintenance tasks are not
                // submitted in that run.
                case MAINTAIN_WORK_REPATR_SUBMIT_FAIL:
                    CommonToast.getInstance("报修单提交失败").show();
                    mLoadingDialog.setGone();
                    break;
                case MAINTAIN_WORK_REPATR_DELETE_BILL:
                    // Hiding and showing the dialog again swaps its text to the second stage's
                    // label.
                    mLoadingDialog.setGone();
                    mLoadingDialog.setVisible("提交保养任务");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            submitEquipmentInfo();
                        }
                    }).start();
                    break;
                case MAINTAIN_WORK_SUBMIT_SUCCESS:
                    // The task upload succeeded; the dialog is hidden only when the asynchronous
                    // flag update below finishes.
                    setEquipmentDataState();
                    break;
                case MAINTAIN_WORK_SUBMIT_FAIL:
                    CommonToast.getInstance((String) msg.obj).show();
                    mLoadingDialog.setGone();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置保养任务提交状态
     */
    private void setEquipmentDataState() {
        ContentValues values = new ContentValues();
        values.put("issubmit", "2");
        // Uses the same condition as submitEquipmentInfo, so rows uploaded in this run are flagged
        // with issubmit "2" and excluded from the next submit.
        DataSupport.updateAllAsync(MaintainWorkEquipmentInfo.class, values, "userid = ? and state = ? and " +
                        "(issubmit != 2 or issubmit is null)",
                App.getMyApplication().getUserId_2(), "2").listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                CommonToast.getInstance("提交成功").show();
                mLoadingDialog.setGone();
            }
        });
    }

    /**
     * 设置报修任务状态
     */
    private void setEquipmentRepairWorkState() {
        ContentValues values = new ContentValues();
        values.put("isrepair", "1");
        //删除当前保养账户内所有报修单 不需要再次提交
        List<MaintainWorkEquipmentInfo> workEquipmentInfo = DataSupport.where("userid = ? and isrepair = ?",
                App.getMyApplication().getUserId_2(), "2")
                .find(MaintainWorkEquipmentInfo.class, true);
        for (MaintainWorkEquipmentInfo workOrderInfo : workEquipmentInfo) {
            List<NewWorkOrderBean> newWorkOrderBeenList = workOrderInfo.getNewWorkOrderBean();
            if (newWorkOrderBeenList != null && newWorkOrderBeenList.size() > 0) {
                for (NewWorkOrderBean newWorkOrderBean : newWorkOrderBeenList) {
                    newWorkOrderBean.delete();
                }
            }
        }
        // Sets isrepair to "1" on this user's rows whose isrepair is "2".
        DataSupport.updateAll(MaintainWorkEquipmentInfo.class, values, "userid = ? and isrepair = ?",
                App.getMyApplication().getUserId_2(), "2");
        // Sending code 6 moves on to the task-upload stage, the same step taken when there were no
        // repair orders.
        handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_DELETE_BILL);
    }
}
