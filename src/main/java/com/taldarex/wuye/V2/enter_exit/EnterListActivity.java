/*
 * Lets the user pick one entry bill of a project from a paged, searchable list and return it to
 * the caller. Pages are requested from EnterExitManager with the "pk_project" extra, a keyword, a
 * page number and a page size. Replies come back through update, where setData either replaces or
 * appends rows and decides whether more can load. Pull-to-refresh and search both go back to page
 * 1. Tapping a row returns the chosen EnterItemBean as the activity result and closes the screen.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterExitAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.EnterListInfo;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 选择入场单
 */
public class EnterListActivity extends TaldarexBaseActivity implements Observer, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_input_edit)
    EditText search_input_edit;
    private EnterExitManager enterExitManager;
    private EnterExitAdapter mExitAdapter;

    /**
     * Next page to request, starting at 1; it moves on only when a reply had rows, so a failed or
     * empty load asks for the same page again.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    private String pk_project = "";
    /**
     * Sent with every request, including load-more and refresh; only the search button changes it.
     */
    private String searchkeywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // initView runs earlier, but its listeners use enterExitManager only when they fire, after
        // this line has created it.
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
        Intent intent = getIntent();
        pk_project = intent.getStringExtra("pk_project");

        showAtDialog();
        enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mExitAdapter = new EnterExitAdapter(R.layout.item_enter_exit_layout);
        mExitAdapter.setIsAudit(false);
        mExitAdapter.setPath(true);
        mRecyclerView.setAdapter(mExitAdapter);
        mExitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);
            }
        }, mRecyclerView);
        View inflate = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mExitAdapter.setEmptyView(inflate);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Load-more is turned off during a refresh so a footer load cannot overlap the
                // page-1 request; setData or the error branch turns it back on.
                mExitAdapter.setEnableLoadMore(false);
                enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);
            }
        });
        mExitAdapter.setOnItemClickListener(this);
    }


    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn://搜索按钮
                // The trimmed box text becomes the keyword for this and every later page, so an
                // empty box sends an empty keyword.
                searchkeywords = search_input_edit.getText().toString().trim();
                showAtDialog();
                mPage = 1;
                mExitAdapter.setEnableLoadMore(false);
                enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EnterExitManager) {
            if (arg instanceof EnterListInfo) {
                dismissAtDialog();
                mRefreshLayout.setRefreshing(false);
                setData(((EnterListInfo) arg).getDatas());
            } else if (arg instanceof String) {
                dismissAtDialog();
                mRefreshLayout.setRefreshing(false);
                mExitAdapter.setEnableLoadMore(true);
                mExitAdapter.loadMoreFail();
                CommonToast.getInstance((String) arg).show();
            }
        }
    }


    private void setData(List list) {
        // With page size 15: page 1 returns 15 rows, so the list is replaced, mPage becomes 2 and
        // loading stays open; page 2 returns 4 rows, so they are appended, mPage becomes 3 and the
        // end footer shows.
        boolean isRefresh = mPage == 1;
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            mPage++;
        }
        if (isRefresh) {
            mExitAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mExitAdapter.addData(list);
            }
        }
        if (size < mPageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mExitAdapter.loadMoreEnd(isRefresh);
        } else {
            mExitAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            mExitAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's own data, which matches the click position, and is
        // returned under the "EnterItemBean" key with RESULT_OK.
        EnterItemBean enterItemBean = mExitAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("EnterItemBean", enterItemBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops replies that are still pending from reaching a finished activity.
        enterExitManager.deleteObserver(this);
    }
}
