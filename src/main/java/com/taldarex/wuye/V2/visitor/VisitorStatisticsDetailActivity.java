/*
 * Shows a paged statistics detail list of visitors, filtered by the type, statisticsType and time
 * strings passed in the starting Intent. It observes the shared MyVisitorListManger: initData and
 * the load-more listener call checkVisitorListData with those filters, pageNum and pageSize.
 * update() gets back either an error string or a VisitorListOutInfo page, which setData merges
 * into mList. The observer is removed in onDestroy.
 */
package com.taldarex.wuye.V2.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * desc : 统计详情列表页面，与我的访客列表共用布局。
 */
public class VisitorStatisticsDetailActivity extends TaldarexBaseActivity implements Observer {

    ImageView taldarex_back;

    TextView taldarex_title;

    RecyclerView recyclerView;

    private VisitorListAdapter adapter;
    private MyVisitorListManger manger;
    /**
     * Next page to fetch; while it is 0, the next response replaces the list.
     */
    private int pageNum;
    /**
     * Rows per request; a shorter page ends load-more.
     */
    private int pageSize = 15;
    private List<VisitorListInfo> mList;
    private String type, statisticsType, time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_visitor_list);
        ButterKnife.bind(this);
        // initView goes first because it reads the filter extras and builds mList and adapter, and
        // initData's request and its response depend on all of these.
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        statisticsType = intent.getStringExtra("statisticsType");
        time = intent.getStringExtra("time");
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("统计详情");
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewItemDeRection(this, 1));
        mList = new ArrayList<>();
        adapter = new VisitorListAdapter(R.layout.item_visitor_statistics_detail, mList);
        // Sets the adapter's statistics flag for this screen, which is used together with the
        // statistics detail row layout.
        adapter.setIsStatistics(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses the Intent filters with the current pageNum, which setData advanced after
                // the last non-empty page.
                manger.checkVisitorListData(type, statisticsType, time, pageNum, pageSize);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        pageNum = 0;
        manger = MyVisitorListManger.getInstance();
        manger.addObserver(this);
        manger.checkVisitorListData(type, statisticsType, time, pageNum, pageSize);
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MyVisitorListManger) {
            // A String argument is an error message: show it and put the load-more footer into its
            // failed state.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                adapter.loadMoreFail();
            } else if (arg instanceof VisitorListOutInfo) {
                setData((VisitorListOutInfo) arg);
            }
        }
    }


    /**
     * Example with pageSize 15: a first response of 15 rows replaces the list, keeps load-more
     * open and sets pageNum to 1. A next response of 6 rows is added to the end, ends load-more
     * and sets pageNum to 2. An empty page clears the list only when pageNum is 0, and it never
     * advances pageNum.
     */
    private void setData(VisitorListOutInfo visitorListOutInfo) {
        List<VisitorListInfo> data = visitorListOutInfo.data;
        if (data == null || data.size() <= 0) {
            if (pageNum == 0) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        } else {
            if (data.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            if (pageNum == 0) {
                mList.clear();
            }
            mList.addAll(data);
            adapter.notifyDataSetChanged();
            pageNum++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manger.deleteObserver(this);
    }
}
