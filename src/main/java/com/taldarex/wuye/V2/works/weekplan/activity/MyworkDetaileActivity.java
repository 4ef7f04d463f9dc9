/*
 * Shows one work item opened from MyworkActivity and lets the user mark it unfinished, completed
 * or closed. The item arrives as a Serializable extra, together with a "cando" flag that decides
 * whether the editing section is shown. Each button checks the text fields, shows a loading dialog
 * and sends the item's keys with a status code to the shared WorkUpdateManager. The outcome comes
 * back through update, which closes the screen when the message reports success. Observation
 * starts in initView and ends in onDestroy.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.V2.works.weekplan.manager.WorkUpdateManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

/**
 *  Description:我的工作详情
 */

public class MyworkDetaileActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * The item being shown. initView reads it without a null check, so the "work_datas_bean" extra
     * must be present.
     */
    private MyWeekDatasBean mWeekDatasBean;
    private EditText mWorkEditTextView;
    private TextView planTitle, planType, planStandard;
    private TextView mEendTimeView;
    private TextView mCompleteTimeView;
    private WorkUpdateManager mWorkUpdateManager;
    private String mExpirationdate;
    private EditText mWorkTargetEditTextView;
    private LoadingDialog mLoadingDialog;
    /**
     * Stays false when the extra is missing, so an unfinished item then gets no editing section.
     */
    private boolean mCando = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_mywork_detaile_activity);
        Intent intent = getIntent();
        if (intent != null){
            mWeekDatasBean = (MyWeekDatasBean) intent.getSerializableExtra("work_datas_bean");
            mCando = intent.getBooleanExtra("cando", false);
        }
        initView();
    }

    private void initView() {
        // The screen subscribes before any button can send a request, so the reply reaches update.
        mWorkUpdateManager = WorkUpdateManager.getInstance();
        mWorkUpdateManager.addObserver(this);

        findViewById(R.id.taldarex_back).setOnClickListener(this);

        TextView taldarexRightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        taldarexRightTitle.setText("查看评价");
        taldarexRightTitle.setOnClickListener(this);

        TextView socureTypeView = findViewById(R.id.soure_type);
        socureTypeView.setText(mWeekDatasBean.source_type);

        TextView workStatue = findViewById(R.id.work_statue);
        workStatue.setText(mWeekDatasBean.finishtype);

        TextView workContentView = findViewById(R.id.work_content);
        workContentView.setText(mWeekDatasBean.content);

        mEendTimeView = findViewById(R.id.end_time);
        mCompleteTimeView = findViewById(R.id.complete_time);
        // Kept in a field because every status update sends it as the first argument.
        mExpirationdate = mWeekDatasBean.expirationdate;
        mEendTimeView.setText(mExpirationdate);

        planTitle = findViewById(R.id.planTitle);
        planTitle.setText(mWeekDatasBean.title);
        planType = findViewById(R.id.planType);
        planType.setText(mWeekDatasBean.type);
        planStandard = findViewById(R.id.plan_standard);
        planStandard.setText(mWeekDatasBean.standard);

        Log.i("HSL", "lalalal、" + mExpirationdate + "finish=" + mWeekDatasBean.finishcontent);

        TextView completeStatuContentView = findViewById(R.id.complete_statu_content);

        findViewById(R.id.close_work_plan).setOnClickListener(this);
        findViewById(R.id.complete_work_plan).setOnClickListener(this);
        findViewById(R.id.not_work_plan).setOnClickListener(this);

        LinearLayout finishLinearLayout = findViewById(R.id.mywork_finished);
        LinearLayout unfinishLinearLayout = findViewById(R.id.mywork_unfinished);
        mWorkEditTextView = findViewById(R.id.work_detaile);
        mWorkTargetEditTextView = findViewById(R.id.work_finish_target);
        // There are three cases. Unfinished with cando shows the editing section. Any other
        // finishtype shows the finished section with its date and content. Unfinished without
        // cando matches neither branch, so both layouts keep the visibility set in the layout
        // file.
        if ("未完成".equals(mWeekDatasBean.finishtype) && mCando){
            finishLinearLayout.setVisibility(View.GONE);
            unfinishLinearLayout.setVisibility(View.VISIBLE);
        } else if (!"未完成".equals(mWeekDatasBean.finishtype)) {
            mCompleteTimeView.setText(mWeekDatasBean.finishdate);
            finishLinearLayout.setVisibility(View.VISIBLE);
            unfinishLinearLayout.setVisibility(View.GONE);
            completeStatuContentView.setText(mWeekDatasBean.finishcontent);
        }

        Log.i("HSL", "lalalal、" + mExpirationdate);
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Opens the appraisal results for this item, keyed by pk_planreport_d.
                Intent intent = new Intent(this, LookAppraiseResultActivity.class);
                intent.putExtra("pk_planreport_d", mWeekDatasBean.pk_planreport_d);
                startActivity(intent);
                break;
            // Status code per button: not_work_plan sends "0", complete_work_plan sends "1" and
            // close_work_plan sends "2". All three require the processing text.
            case R.id.not_work_plan:
                if (TextUtils.isEmpty(mWorkEditTextView.getText())){
                    CommonToast.getInstance("处理情况不可为空！").show();
                } else {
                    mLoadingDialog.setVisible();
                    mWorkUpdateManager.updateWorkStatue(mExpirationdate, mWeekDatasBean.pk_planreport, "0", mWeekDatasBean.pk_planreport_d, mWorkEditTextView.getText().toString(), mWeekDatasBean.add_prepared, mWeekDatasBean.source_type, mWeekDatasBean.content, "");
                }
                break;
            case R.id.complete_work_plan:
                if (TextUtils.isEmpty(mWorkEditTextView.getText())){
                    CommonToast.getInstance("处理情况不可为空！").show();
                } else if (TextUtils.isEmpty(mWorkTargetEditTextView.getText())) {
                    CommonToast.getInstance("完成指标不可为空！").show();
                } else {
                    mLoadingDialog.setVisible();
                    mWorkUpdateManager.updateWorkStatue(mExpirationdate, mWeekDatasBean.pk_planreport, "1", mWeekDatasBean.pk_planreport_d, mWorkEditTextView.getText().toString(), mWeekDatasBean.add_prepared, mWeekDatasBean.source_type, mWeekDatasBean.content, mWorkTargetEditTextView.getText().toString());
                }
                break;
            case R.id.close_work_plan:
                if (TextUtils.isEmpty(mWorkEditTextView.getText())){
                    CommonToast.getInstance("处理情况不可为空！").show();
                } else {
                    mLoadingDialog.setVisible();
                    Log.i("HSL", "1、" + mExpirationdate + "1、"+ mWeekDatasBean.pk_planreport + "1、" + mWeekDatasBean.pk_planreport_d + "1、" + mWorkEditTextView.getText().toString() + "1、" + mWeekDatasBean.add_prepared + "1、" + mWeekDatasBean.source_type);
                    mWorkUpdateManager.updateWorkStatue(mExpirationdate, mWeekDatasBean.pk_planreport, "2", mWeekDatasBean.pk_planreport_d, mWorkEditTextView.getText().toString(), mWeekDatasBean.add_prepared, mWeekDatasBean.source_type, mWeekDatasBean.content, "");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("HSL", "onDestroy、" + mExpirationdate);
        // Unsubscribe so that later notifications from the shared manager do not reach this closed
        // screen.
        if (mWorkUpdateManager != null){
            mWorkUpdateManager.deleteObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        Log.i("HSL", "update、" + mExpirationdate);
        if (arg.toString().contains("成功")){
            CommonToast.getInstance(arg.toString()).show();
            finish();
        } else {
            CommonToast.getInstance(arg.toString()).show();
        }
        mLoadingDialog.setGone();
    }
}
