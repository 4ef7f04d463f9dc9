/*
 * Shows the current user's work items for one selected day as a paged list, under a header with
 * day, week and month completion counts. The selected day is kept in mRequestTime as "yyyy-MM-dd".
 * The arrows, the date picker and pull-to-refresh each change the day or the page and then ask the
 * shared MyworkManager for a page. Results come back later through the Observer callback update,
 * which appends the items, fills the header on page 0 and tells the adapter whether more pages
 * exist. The activity subscribes to the manager in initView and unsubscribes in onDestroy.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.adapter.MyplanAdapter;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.V2.works.weekplan.bean.MyplanBean;
import com.taldarex.wuye.V2.works.weekplan.manager.MyworkManager;
import com.taldarex.wuye.system.WrapContentLinearLayoutManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 *  Description:我的工作
 */

public class MyworkActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private String TAG = getClass().getName();
    private TextView mTimeSelectView;
    private ImageView mBackBtn;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter holds this same list. It is cleared before each new day or refresh, and each
     * page is appended, so it holds pages 0 to mCurrentPage of mRequestTime.
     */
    private List<MyWeekDatasBean> mWeekDatasBeanList = new ArrayList<>();
    // 日期
    private TextView mDayCompleteCountView, mDayCountView;
    // 周日期
    private TextView mWeekCompleteCountView, mWeekCountView;
    // 月度
    private TextView mMonthCompleteCountView, mMonthCountView;

    private TextView mWeekPlanView, mMonthPalnView;

    private MyworkManager mPlanManager;
    private MyplanAdapter mMyplanAdapter;
    /**
     * Zero-based index of the last page requested; a page that fails is taken back, so the next
     * load asks for it again. It is reset to 0 whenever the day changes, so the next request starts
     * at the first page.
     */
    private int mCurrentPage = 0;
    /**
     * Last response received. onLoadMoreRequested reads its totalpage to decide whether another
     * page exists, so it stays null until the first response arrives.
     */
    private MyplanBean mMyplanBean;
    /**
     * Selected day in "yyyy-MM-dd" form. It is sent with every request and passed to the week and
     * more screens as "endtime".
     */
    private String mRequestTime;
    private LoadingDialog mLoadingDialog;
    private ImageView mPlanMoreVidw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_my_work_activity);
        Log.i("TAG", "onCreate");
        initView();
    }

    private void initView() {
        mTimeSelectView = (TextView) findViewById(R.id.new_mywork_time);
        mTimeSelectView.setOnClickListener(this);

        mBackBtn = (ImageView) findViewById(R.id.taldarex_back);
        mBackBtn.setOnClickListener(this);

        findViewById(R.id.new_work_left_time).setOnClickListener(this);
        findViewById(R.id.new_work_right_time).setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_plan_recyclerview);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);

        // The screen starts on today's date, in the same format that the arrows and the picker
        // produce.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mRequestTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        mMyplanAdapter = new MyplanAdapter(R.layout.new_myplan_item, mWeekDatasBeanList);
        View headView = LayoutInflater.from(this).inflate(R.layout.new_my_plan_headview, null);
        mMyplanAdapter.addHeaderView(headView);

        // The count views are looked up in the header view, not the activity, because they live
        // inside the adapter's header.
        mDayCompleteCountView = headView.findViewById(R.id.day_complete_count);
        mDayCountView = headView.findViewById(R.id.day_count);
        mWeekCompleteCountView = headView.findViewById(R.id.week_complete_count);
        mWeekCountView = headView.findViewById(R.id.week_count);
        mMonthCompleteCountView = headView.findViewById(R.id.month_complete_count);
        mMonthCountView = headView.findViewById(R.id.month__count);

        mWeekPlanView = headView.findViewById(R.id.week_plan);
        mWeekPlanView.setOnClickListener(this);
        mMonthPalnView = headView.findViewById(R.id.month_plan);
        mMonthPalnView.setOnClickListener(this);

        mPlanMoreVidw = headView.findViewById(R.id.my_plan_more);
        mPlanMoreVidw.setOnClickListener(this);

        mRecyclerView.setAdapter(mMyplanAdapter);
        mMyplanAdapter.setOnLoadMoreListener(this);

        mMyplanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while the list is empty, for example during a reload that has just
                // cleared it.
                if (mWeekDatasBeanList.size() <= 0){
                    return;
                }
                Intent intent = new Intent(MyworkActivity.this, MyworkDetaileActivity.class);
                intent.putExtra("work_datas_bean", (Serializable) mWeekDatasBeanList.get(position));
                intent.putExtra("cando", true);
                startActivity(intent);
            }
        });

        // The manager and the loading dialog are set up before setVsbTime below, because
        // setVsbTime uses both to send the first request.
        mPlanManager = MyworkManager.getInstance();
        mPlanManager.addObserver(this);

        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");

        setVsbTime();

        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 of the same day. The list is emptied first
                // because update only appends.
                mWeekDatasBeanList.clear();
                mCurrentPage = 0;
                mPlanManager.getMyplan(mCurrentPage, mRequestTime, "", "", "", "N","0");
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        Log.i(TAG, "update");
        if (arg instanceof MyplanBean){
            mMyplanBean = (MyplanBean) arg;
            mMyplanAdapter.setStardTime(mMyplanBean.systemTime);

            if (mMyplanBean != null && mMyplanBean.datas != null){
                mWeekDatasBeanList.addAll(mMyplanBean.datas);
                mMyplanAdapter.notifyDataSetChanged();
            }

            // Header counts are taken only from the first page, so later pages leave them
            // unchanged.
            if (mCurrentPage == 0){
                initHeadView(mMyplanBean);
            }
            Log.i("HSL", "mMyplanBean.totalpage=" + mMyplanBean.totalpage);
            // Example with totalpage 3: after page 0 the test is 3 > 1 and after page 1 it is 3 >
            // 2, so load-more stays enabled. After page 2 it is 3 > 3, which is false, so the
            // adapter shows that no more data exists.
            if (mMyplanBean != null && mMyplanBean.totalpage > mCurrentPage + 1){
                mMyplanAdapter.loadMoreComplete();//完成
            } else {
                mMyplanAdapter.loadMoreEnd();// 没有更多数据了
            }

        } else {
            CommonToast.getInstance(arg.toString()).show();
            mMyplanAdapter.loadMoreFail();
            if (mCurrentPage > 0){
                mCurrentPage--;
            }
        }

        // Only page 0 requests come from the refresh gesture or a day change, so only then is the
        // refresh spinner stopped.
        if (mCurrentPage == 0){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The dialog is hidden after every response, whether it succeeded or failed.
        mLoadingDialog.setGone();
    }

    private void initHeadView(MyplanBean myplanBean) {
        // The shown total is finish plus unfinish. For example, finish 3 and unfinish 2 display as
        // 3 and 5; week and month work the same way.
        mDayCompleteCountView.setText(String.valueOf(myplanBean.dayCount.finish));
        mDayCountView.setText(String.valueOf(myplanBean.dayCount.finish + myplanBean.dayCount.unfinish));

        mWeekCompleteCountView.setText(String.valueOf(myplanBean.weekCount.finish));
        mWeekCountView.setText(String.valueOf(myplanBean.weekCount.finish + myplanBean.weekCount.unfinish));

        mMonthCompleteCountView.setText(String.valueOf(myplanBean.monthCount.finish));
        mMonthCountView.setText(String.valueOf(myplanBean.monthCount.finish + myplanBean.monthCount.unfinish));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("HSL", "onDestroy");
        if (null != mPlanManager) {
            // Unsubscribing stops the shared manager from calling update on this finished activity
            // and from keeping a reference to it.
            mPlanManager.deleteObserver(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_work_left_time:
                // The page is reset before setVsbTime because setVsbTime sends mCurrentPage with
                // the request.
                mCurrentPage = 0;
                mRequestTime = CalendarUtils.beforeDate(mRequestTime);
                setVsbTime();
                break;
            case R.id.new_work_right_time:
                mCurrentPage = 0;
                mRequestTime = CalendarUtils.afterDate(mRequestTime);
                setVsbTime();
                break;
            case R.id.new_mywork_time:
                timePickerSelect();
                break;
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.week_plan:
                // The week screen receives the selected day as "endtime"; the month screen gets no
                // date.
                Intent intent = new Intent(this, WeekworkActivity.class);
                intent.putExtra("endtime", mRequestTime);
                startActivity(intent);
                break;
            case R.id.month_plan:
                startActivity(new Intent(this, MonthworkActivity.class));
                break;
            case R.id.my_plan_more:
                Intent intent1 = new Intent(this, MyMoreworksActivity.class);
                intent1.putExtra("type", "0");
                intent1.putExtra("endtime", mRequestTime);
                startActivity(intent1);
                break;
        }
    }

    private void timePickerSelect() {
        // The picker opens on today's date, not on mRequestTime.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added. Month index 2 and day 5 become
                // "03" and "05", zero-padded to match "yyyy-MM-dd".
                String m = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
                String d = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                mRequestTime = year + "-" + m + "-" + d;
                Log.i("HSL", "mRequestTime=" + mRequestTime);
                mWeekDatasBeanList.clear();
                mCurrentPage = 0;
                setVsbTime();
            }
        }, year, month, day).show();
    }

    private void setVsbTime() {
        // Loads mRequestTime starting from mCurrentPage. It updates the adapter's start time and
        // the label, then empties the list so the old day's rows disappear at once. It then shows
        // the dialog and sends the request; the result arrives later in update.
        mMyplanAdapter.setStardTime(mRequestTime);
        String timeParseString = Utils.getTimeParseString(mRequestTime);
        mTimeSelectView.setText(timeParseString);
        mWeekDatasBeanList.clear();
        mMyplanAdapter.notifyDataSetChanged();

        Log.i("HSL", "mRequestTime = " + mRequestTime);
        mLoadingDialog.setVisible();
        mPlanManager.getMyplan(mCurrentPage, mRequestTime, "", "", "", "N","0");
    }

    @Override
    public void onLoadMoreRequested() {
        Log.i("HSL", "onLoadMoreRequested");
        // Same page test as in update. Nothing is requested before the first response or after the
        // last page.
        if (mMyplanBean != null && mMyplanBean.totalpage > mCurrentPage + 1){
            this.mCurrentPage ++;
            mPlanManager.getMyplan(mCurrentPage, mRequestTime, "", "", "", "N","0");
        }
    }

}
