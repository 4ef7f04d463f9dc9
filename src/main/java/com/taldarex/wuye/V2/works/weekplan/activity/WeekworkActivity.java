/*
 * Edits a week or month plan. It computes the date range from the "endtime" extra, loads the saved
 * items for that range, and lets the user add, edit and commit new items. Saved items arrive from
 * WeekPlanManager through update. Items added in this session live in mAdded and are appended
 * after every reload, so they stay visible until committed. Tapping an added item reopens
 * AddWorkActivity to edit it, while a saved item opens its detail. A successful commit clears
 * mAdded and reloads; subclasses switch to a month range by overriding isMonth.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.adapter.MyplanAdapter;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.V2.works.weekplan.bean.MyplanBean;
import com.taldarex.wuye.V2.works.weekplan.manager.WeekPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 周计划: "endtime" 所在周 (周一至周日) 的计划; 新增事项 (AddWorkActivity 返回 "addWorkBean"),
 * 未提交的事项点开可修改, 提交后进入我的计划. 月计划 (MonthworkActivity) 同一画面, 范围为本月.
 */
public class WeekworkActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Request codes let onActivityResult tell an edit of an added item from a new addition.
     */
    private static final int REQUEST_ADD = 2001, REQUEST_EDIT = 2002;
    /**
     * Range bounds as yyyy-MM-dd strings, set once in initRange before anything else reads them.
     */
    protected String mStartTime, mEndTime;
    private final List<MyWeekDatasBean> mItems = new ArrayList<>();
    // 本次新增, 尚未提交的事项
    private final List<MyWeekDatasBean> mAdded = new ArrayList<>();
    private MyplanAdapter mAdapter;
    /**
     * Last loaded plan; stays null until the first successful reply, which gates the auditors
     * button.
     */
    private MyplanBean mMyplanBean;
    private WeekPlanManager mManager;
    /**
     * Position in mItems of the item being edited, saved before the edit starts so the result can
     * replace it.
     */
    private int mEditIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_edit);
        // initRange has to run first, because the range label, the adapter and the request below
        // all read mStartTime and mEndTime.
        initRange(getIntent().getStringExtra("endtime"));
        ((TextView) findViewById(R.id.taldarex_title)).setText(isMonth() ? "月计划" : "周计划");
        ((TextView) findViewById(R.id.plan_edit_range)).setText(mStartTime + " 至 " + mEndTime);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.plan_edit_add).setOnClickListener(this);
        findViewById(R.id.plan_edit_auditors).setOnClickListener(this);
        findViewById(R.id.plan_edit_commit).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.plan_edit_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyplanAdapter(R.layout.new_myplan_item, mItems);
        mAdapter.setStardTime(mStartTime);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyWeekDatasBean bean = mItems.get(position);
                // Membership in mAdded decides the path: only items not yet committed can be
                // edited here.
                if (mAdded.contains(bean)) {
                    mEditIndex = position;
                    startActivityForResult(addIntent().putExtra("addBean", bean), REQUEST_EDIT);
                } else {
                    startActivity(new Intent(WeekworkActivity.this, MyworkDetaileActivity.class).putExtra("work_datas_bean", bean).putExtra("cando", true));
                }
            }
        });
        mManager = WeekPlanManager.getInstance();
        mManager.addObserver(this);
        request();
    }

    /**
     * Overridden to return true by the month screen; it selects both the range in initRange and
     * plan type "2" instead of "1" in requests and commits.
     */
    protected boolean isMonth() {
        return false;
    }

    /**
     * A null, empty or unparsable day falls back to today; the week case runs Monday to Sunday,
     * the month case runs first to last day.
     */
    private void initRange(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(day)) {
                calendar.setTime(format.parse(day));
            }
        } catch (ParseException e) {
            // 日期有误时用今天
        }
        if (isMonth()) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            mStartTime = format.format(calendar.getTime());
            // getActualMaximum gives the month's real length, e.g. 29 for February in a leap year.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            // Steps back to Monday: with Sunday as 1, Monday 2 becomes 0 and Sunday becomes 6; a
            // Wednesday (4) gives (4+5)%7 = 2, so it goes back two days, then six forward to
            // Sunday.
            calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            mStartTime = format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 6);
        }
        mEndTime = format.format(calendar.getTime());
    }

    private void request() {
        showAtDialog();
        // Empty plan report key; type "1" for a week, "2" for a month.
        mManager.getPlans(mStartTime, mEndTime, "", isMonth() ? "2" : "1");
    }

    private Intent addIntent() {
        // The add screen receives the current range as the start_time and end_time extras.
        return new Intent(this, AddWorkActivity.class).putExtra("start_time", mStartTime).putExtra("end_time", mEndTime);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.plan_edit_add) {
            startActivityForResult(addIntent(), REQUEST_ADD);
        } else if (id == R.id.plan_edit_auditors) {
            // The auditors screen needs the loaded plan, so it is blocked until a reply sets
            // mMyplanBean.
            if (mMyplanBean == null) {
                CommonToast.getInstance("计划未加载").show();
                return;
            }
            startActivity(new Intent(this, AuditeInfoActivity.class).putExtra("myplanBean", mMyplanBean));
        } else if (id == R.id.plan_edit_commit) {
            // Only items added in this session are committed, sent as one JSON array; saved items
            // are not resent.
            if (mAdded.isEmpty()) {
                CommonToast.getInstance("请先新增事项").show();
                return;
            }
            showAtDialog();
            mManager.commitPlan(mStartTime, mEndTime, isMonth() ? "2" : "1", GsonUtils.getGsson().toJson(mAdded));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        MyWeekDatasBean bean = (MyWeekDatasBean) data.getSerializableExtra("addWorkBean");
        if (bean == null) {
            return;
        }
        // Every returned item is marked "未完成" before it is shown, overriding what the add screen
        // set.
        bean.finishtype = "未完成";
        if (requestCode == REQUEST_EDIT) {
            // The old item is found in mAdded by indexOf and replaced at the same place in both
            // lists, so both keep referring to the same object.
            mAdded.set(mAdded.indexOf(mItems.get(mEditIndex)), bean);
            mItems.set(mEditIndex, bean);
        } else {
            mAdded.add(bean);
            mItems.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof MyplanBean) {
            mMyplanBean = (MyplanBean) arg;
            mItems.clear();
            if (mMyplanBean.datas != null) {
                mItems.addAll(mMyplanBean.datas);
            }
            // Session items are appended after saved ones on every reload, so a reply arriving
            // mid-session does not drop them.
            mItems.addAll(mAdded);
            mAdapter.notifyDataSetChanged();
        } else if (arg instanceof Boolean) {
            CommonToast.getInstance("提交成功").show();
            mAdded.clear();
            request();
        } else if (arg != null) {
            CommonToast.getInstance(arg.toString()).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because mManager is only set near the end of onCreate.
        if (mManager != null) {
            mManager.deleteObserver(this);
        }
    }
}
