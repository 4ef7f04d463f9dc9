/*
 * Lists work reports in pages of ten, filtered by one of three state tabs, with pull-to-refresh
 * and load-more. Every query goes through WorkReportingManager with the current billstate, page
 * and pageSize. The manager answers through update, which either passes a page to putData or shows
 * an error string. page holds the next page to request: a tab change, a refresh or a successful
 * return from another screen resets it to 1, and putData advances it only when rows arrive.
 * Tapping a row opens either the submit screen or the read-only detail screen, depending on its
 * state.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.workReporting.adapter.WorkReportingListAdapter;
import com.taldarex.wuye.V2.workReporting.bean.N9PagingResultBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportListBean;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 工作上报列表
 */
public class WorkReportingListActivity extends TaldarexBaseActivity implements Observer, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    //标记指示器
    MagicIndicator magicIndicator;
    RecyclerView recyclerView;
    //下拉刷新
    SwipeRefreshLayout mSwipeRefreshLayout;
    //适配器
    private WorkReportingListAdapter workReportingListAdapter;
    //数据
    private List<WorkReportListBean> workReportListBeanList;
    //当前获取数据的页数
    private int page = 1;
    //每页条数
    private int pageSize = 10;
    //工作上报状态,默认为未提交
    private String billstate = "未提交";
    //管理器
    private WorkReportingManager workReportingManager;
    //标题
    TextView taldarex_title;
    //进度加载条
    private LoadingCustomDialog loadingCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_reporting_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        taldarex_title.setText("工作上报");
        workReportListBeanList = new ArrayList<>();
        //选项卡
        final List<String> titles = new ArrayList<>();
        titles.add("未提交");
        titles.add("已提交");
        titles.add("全部");
        // Tab labels double as the billstate filter passed to the manager, so index 0 queries
        // "未提交", matching the field's default.
        TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int index) {
                page = 1;
                //显示加载框
                loadingCustomDialog.show();
                billstate = titles.get(index);
                // Load-more is switched off while page 1 is fetched, so a scroll-triggered request
                // cannot run against the reset page; putData switches it back on after the first
                // page arrives.
                workReportingListAdapter.setEnableLoadMore(false);
                workReportingManager.queryworkreportlist(billstate, page, pageSize);
            }
        });

        workReportingListAdapter = new WorkReportingListAdapter(R.layout.item_work_reporting_list_layout);
        recyclerView.setAdapter(workReportingListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRefreshLayout.setOnRefreshListener(this);

        workReportingListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current page, which putData has already advanced past the last page
                // shown.
                workReportingManager.queryworkreportlist(billstate, page, pageSize);
            }
        });

        workReportingListAdapter.setOnItemClickListener(this);
    }

    public void initData() {
        // The dialog and manager are created here, after initView, because the tab listener
        // defined there only uses them on a later click, while the adapter used below must already
        // exist.
        loadingCustomDialog = new LoadingCustomDialog(this);
        workReportingManager = new WorkReportingManager();
        workReportingManager.addObserver(this);
        //显示加载框
        loadingCustomDialog.show();
        workReportingListAdapter.setEnableLoadMore(false);
        workReportingManager.queryworkreportlist(billstate, page, pageSize);
    }

    @Override
    public void onRefresh() {
        page = 1;
        workReportingListAdapter.setEnableLoadMore(false);
        workReportingManager.queryworkreportlist(billstate, page, pageSize);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.btn_add_work_reporting://添加
                // WORK_REPORTING is shared with the submit screen. onActivityResult reloads the list
                // only when either screen returns RESULT_OK.
                startActivityForResult(new Intent(this, WorkReportingStartActivity.class), Constants.WORK_REPORTING);
                break;
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        //隐藏加载框
        loadingCustomDialog.dismiss();
        // Every callback, success or error, ends the refresh spinner started by a swipe or by
        // onActivityResult.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (arg instanceof N9PagingResultBean) {
            N9PagingResultBean n9PagingResultBean = (N9PagingResultBean) arg;
            putData(n9PagingResultBean.getDatas());
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // page is left unchanged on failure, so a retried load-more asks for the same page
            // again.
            workReportingListAdapter.loadMoreFail();
        }
    }

    /**
     * 放入数据
     */
    private void putData(List datas) {
        // Read before page is incremented below, since the increment would change this test.
        boolean isFirstPage = page == 1;
        int size = datas == null ? 0 : datas.size();
        //加载到数据时增加页数
        if (size > 0) {
            page++;
        }
        if (isFirstPage) {
            // The first page replaces whatever rows are shown, even when it is empty, so switching
            // to a tab with no reports clears the previous tab's rows.
            workReportingListAdapter.setNewData(datas);
        } else if (size > 0) {
            workReportingListAdapter.addData(datas);
        }

        // With pageSize 10: a first page of 10 rows sets page to 2 and keeps load-more open. A
        // later page of 4 rows appends them, sets page to 3 and ends loading with the footer
        // shown. An empty later page appends nothing and leaves page unchanged.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            workReportingListAdapter.loadMoreEnd(isFirstPage);
        } else {
            workReportingListAdapter.loadMoreComplete();
        }
        //第一次加载的时候需要调用打开加载更多的方法
        if (isFirstPage) {
            workReportingListAdapter.setEnableLoadMore(true);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which putData keeps in step with the pages loaded.
        WorkReportListBean workReportListBean = workReportingListAdapter.getData().get(position);
        // Only reports in the "未提交" state are reopened in the submit screen, with a result
        // expected. Any other state opens the detail screen, which returns nothing, and passes the
        // current user's id as pk_staff.
        if (workReportListBean.getBillstate().equals("未提交")) {
            //跳转到上报界面
            Intent workReportingSubmitIntent = new Intent(WorkReportingListActivity.this, WorkReportingSubmitActivity.class);
            workReportingSubmitIntent.putExtra("pk_workreport", workReportListBean.getPk_workreport());
            startActivityForResult(workReportingSubmitIntent, Constants.WORK_REPORTING);
        } else {
            //跳转到单据明细
            Intent workReportingDetailIntent = new Intent(WorkReportingListActivity.this, WorkReportingDetailActivity.class);
            workReportingDetailIntent.putExtra("pk_workreport", workReportListBean.getPk_workreport());
            workReportingDetailIntent.putExtra("pk_staff", App.getMyApplication().getUserId_2());
            startActivity(workReportingDetailIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return reloads the current tab from page 1; setRefreshing shows the spinner
        // so that update's isRefreshing check hides it again.
        if (requestCode == Constants.WORK_REPORTING && resultCode == RESULT_OK) {
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
            workReportingListAdapter.setEnableLoadMore(false);
            workReportingManager.queryworkreportlist(billstate, page, pageSize);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling update on this finished activity.
        workReportingManager.deleteObserver(this);
    }
}
