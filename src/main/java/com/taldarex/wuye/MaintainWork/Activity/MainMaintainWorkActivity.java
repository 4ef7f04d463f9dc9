/*
 * Shows one month's maintenance counts and lets the user page between months, open the task and
 * my-maintenance screens, or start a sync. mMonth holds the month being viewed. loadMonth formats
 * it, shows it and asks the shared MaintainHomePageManager for that month, and the reply comes
 * back later through update. The activity registers as an observer in onCreate, removes itself in
 * onDestroy, and reloads the month when a sync screen returns RESULT_OK.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MaintainHomePageBean;
import com.taldarex.wuye.MaintainWork.manager.MaintainHomePageManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 维保工作首页：按月查看保养单据统计，进入保养任务（离线统计和提交）、我的保养（扫码保养），同步保养任务
 */
public class MainMaintainWorkActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    /**
     * Starts at the current month; only its year and month are ever read.
     */
    private Calendar mMonth = Calendar.getInstance();
    private TextView mMonthText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_maintain_work);
        mMonthText = findViewById(R.id.maintain_home_month);
        int[] ids = {R.id.taldarex_back, R.id.maintain_home_sync, R.id.maintain_home_last, R.id.maintain_home_next,
                R.id.maintain_home_task, R.id.maintain_home_mine};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        MaintainHomePageManager.getInstance().addObserver(this);
        loadMonth();
    }

    private void loadMonth() {
        // The same yyyy-MM string is both shown and sent as the Month parameter.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth.getTime());
        mMonthText.setText(month);
        MaintainHomePageManager.getInstance().getData(month);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.maintain_home_last) {
            mMonth.add(Calendar.MONTH, -1);
            loadMonth();
        } else if (id == R.id.maintain_home_next) {
            Calendar now = Calendar.getInstance();
            // Months are compared as year*12+month so year boundaries work: month index 11 of year
            // Y gives 12Y+11, which is below 12(Y+1)+0 for the next January, so paging forward is
            // allowed until the viewed month reaches the current one.
            if (mMonth.get(Calendar.YEAR) * 12 + mMonth.get(Calendar.MONTH) >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
                CommonToast.getInstance("不能查看以后的月份").show();
                return;
            }
            mMonth.add(Calendar.MONTH, 1);
            loadMonth();
        } else if (id == R.id.maintain_home_task) {
            startActivity(new Intent(this, MaintainWorkStateActivity.class));
        } else if (id == R.id.maintain_home_mine) {
            startActivity(new Intent(this, MineMaintainActivity.class).putExtra("TaskState", "未完成"));
        } else if (id == R.id.maintain_home_sync) {
            DataSynchronizationActivity.actionStartForResult(this, "保养");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The manager notifies either a MaintainHomePageBean or a message; anything that is not a
        // bean, including null, is shown as a toast via String.valueOf.
        if (arg instanceof MaintainHomePageBean) {
            MaintainHomePageBean bean = (MaintainHomePageBean) arg;
            ((TextView) findViewById(R.id.maintain_home_plan)).setText(bean.getPlancount());
            ((TextView) findViewById(R.id.maintain_home_finish)).setText(bean.getFinishcount());
            ((TextView) findViewById(R.id.maintain_home_unfinish)).setText(bean.getUnfinishcount());
            ((TextView) findViewById(R.id.maintain_home_overdue)).setText(bean.getOverduecount());
        } else {
            CommonToast.getInstance(String.valueOf(arg)).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.DATA_SYNCH_REQUSTCODE && resultCode == RESULT_OK) {
            loadMonth();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a process-wide singleton, so removing the observer here stops it from
        // holding and updating a destroyed activity.
        MaintainHomePageManager.getInstance().deleteObserver(this);
    }
}
