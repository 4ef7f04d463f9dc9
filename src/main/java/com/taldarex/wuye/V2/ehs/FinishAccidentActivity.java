/*
 * Collects the closing details of one accident event and submits them through the shared
 * AccidentManager. The event and organization keys come from the intent. People to notify are
 * picked one at a time in NotificationPersonActivity, added to a list shown by the adapter, and
 * removed by tapping them. On submit the four text fields and the joined staff keys are checked in
 * order, then finishAccident is called. The reply arrives in update as a String, and the
 * completion message sets RESULT_OK and closes the screen.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.NotificationAdapter;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FinishAccidentActivity extends TaldarexBaseActivity implements Observer {
    TextView                      mTitle;
    EditText                      mMeasure;
    EditText                      mReason;
    EditText                      mFinishState;
    EditText                      mSuggest;
    RecyclerView                  mRecyclerView;
    private NotificationAdapter   notificationAdapter;
    /**
     * Shared with the adapter, so every add or remove here must be followed by a notify call on
     * the adapter.
     */
    private List<NotificationPersonBean.DataBean> notificationNames;
    //事件主键
    private String                pk_accidentevent;
    //消息推送人主键
    private String                pushIds;
    //组织主键
    private String                pk_org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_accident);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("完成");
        pk_accidentevent = getIntent().getStringExtra("pk_accidentevent");
        pk_org = getIntent().getStringExtra("pk_org");
        // AccidentManager is a single shared instance, so this registration is undone in onDestroy
        // to stop updates reaching a finished activity.
        AccidentManager.getInstance().addObserver(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        notificationNames = new ArrayList<>();
        notificationAdapter = new NotificationAdapter(R.layout.item_notification_name_layout, notificationNames);
        mRecyclerView.setAdapter(notificationAdapter);

        // The footer acts as the add button, and it passes pk_org to the picker.
        final View footerView = LayoutInflater.from(this).inflate(R.layout.task_add_notification_view, null);
        notificationAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinishAccidentActivity.this, NotificationPersonActivity.class);
                intent.putExtra("pk_org", pk_org);
                startActivityForResult(intent, Constants.REQUEST_NOTIFICATION_SELECTOR);
            }
        });

        notificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row removes that person, and notifyItemRemoved refreshes only that
                // row.
                notificationNames.remove(position);
                notificationAdapter.notifyItemRemoved(position);
            }
        });
    }

    public void clickId(View v) {
        switch (v.getId()) {
            case R.id.tv_finish_submit:
                //消息推送人主键
                pushIds = getPushers(notificationNames);
                String measure = mMeasure.getText().toString();
                String reason = mReason.getText().toString();
                String finishState = mFinishState.getText().toString();
                String suggest = mSuggest.getText().toString();
                if (TextUtils.isEmpty(measure)) {
                    CommonToast.getInstance("请输入防范措施").show();
                } else if (TextUtils.isEmpty(reason)) {
                    CommonToast.getInstance("请输入事件发生原因").show();
                } else if (TextUtils.isEmpty(finishState)) {
                    CommonToast.getInstance("请输入完成情况").show();
                } else if (TextUtils.isEmpty(suggest)) {
                    CommonToast.getInstance("请输入处理意见").show();
                } else if (TextUtils.isEmpty(pushIds)) {
                    CommonToast.getInstance("请选择消息推送人").show();
                } else {
                    showAtDialog();
                    AccidentManager.getInstance().finishAccident(pk_accidentevent, measure, reason, finishState, suggest, pushIds);
                }
                break;
            case R.id.backs:
                finish();
                break;
        }
    }

    /**
     * Joins staff keys with commas. For keys a and b the builder holds "a,b,", and cutting the
     * last character gives "a,b". An empty list returns an empty string, which the submit check
     * rejects.
     */
    private String getPushers(List<NotificationPersonBean.DataBean> notificationNames) {
        String pushIds = "";
        if (notificationNames.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (NotificationPersonBean.DataBean dataBean : notificationNames) {
                sb.append(dataBean.getPk_staff()).append(",");
            }
            pushIds = sb.substring(0, sb.length() - 1);
        }
        return pushIds;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. Each successful pick appends one person, so
        // picking the same person twice lists them twice.
        if (requestCode == Constants.REQUEST_NOTIFICATION_SELECTOR && data != null && resultCode == RESULT_OK) {
            NotificationPersonBean.DataBean dataBean = (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
            notificationNames.add(dataBean);
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is dismissed on every notification, before the type check.
        dismissAtDialog();
        if (o instanceof AccidentManager && arg instanceof String) {
            String message = (String) arg;
            // Only this exact message counts as success, and RESULT_OK tells the caller the event
            // is finished. The toast is still shown after finish is requested, and any other
            // message is only shown as a toast.
            if (TextUtils.equals("事件完成", message)) {
                setResult(RESULT_OK);
                finish();
            }
            CommonToast.getInstance(message).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccidentManager.getInstance().deleteObserver(this);
    }
}
