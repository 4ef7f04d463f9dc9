package com.taldarex.wuye.V2.environmental;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.environmental.adapter.EnvironmentHistoryAdapter;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryOutInfo;
import com.taldarex.wuye.V2.environmental.manager.EnviromentalManger;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes the EnviromentalManger singleton. It registers in initData and unregisters in
 * onDestroy, so the manager does not keep a destroyed activity.
 */
public class EnvironmentHistoryActivity extends TaldarexBaseActivity implements Observer {

    private String id;
    private String deviceType;
    TextView taldarex_title;

    SwipeRefreshLayout refresh;
    RecyclerView recyclerView;
    TextView tv_device_name;
    TextView tv_type;
    TextView tv_addr;
    TextView tv_alarm_num;

    private EnvironmentHistoryAdapter mAdapter;
    private List<EnvironmentHistoryInfo> mLists;
    private int mPageNum;
    /**
     * A page with fewer than 10 rows is treated as the last page.
     */
    private int mPageSize = 10;
    private EnviromentalManger mManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enviroment_history);
        initView();
        initData();
    }

    private void initView() {
        ButterKnife.bind(this);
        taldarex_title.setText(R.string.environment_history);

        mLists = new ArrayList<>();
        mAdapter = new EnvironmentHistoryAdapter(R.layout.item_environment_history,mLists);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        View headView = LayoutInflater.from(this).inflate(R.layout.enviroment_header_layout, null);
        // The header holds the device summary that setData fills on every reply, and it sits above
        // the list rows.
        mAdapter.addHeaderView(headView,0);
        initHeadView(headView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        },recyclerView);

        //下拉刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes setData replace the list instead of appending to it.
                mPageNum = 0;
                getListData();

            }
        });

    }

    private void getListData() {
        // mPageNum is the next page to request, starting at 0, and it is sent as a string along
        // with the size.
        mManger.requestHistory(String.valueOf(mPageNum),String.valueOf(mPageSize),deviceType,id);
    }

    private void initHeadView(View view) {
        tv_device_name = view.findViewById(R.id.tv_device_name);
        tv_type = view.findViewById(R.id.tv_type);
        tv_addr = view.findViewById(R.id.tv_addr);
        tv_alarm_num = view.findViewById(R.id.tv_alarm_num);
    }

    private void initData() {
        // A missing extra gives null, and that null is passed to requestHistory unchanged.
        id =  getIntent().getStringExtra("environment_detail_id");
        deviceType = getIntent().getStringExtra("environment_detail_type");
        mManger = EnviromentalManger.getInstance();
        mManger.addObserver(this);
        getListData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ehs_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification from the manager stops the refresh spinner. A String argument is
        // shown as a message, and other argument types are ignored.
        if (o instanceof EnviromentalManger) {
            refresh.setRefreshing(false);
            if (arg instanceof EnvironmentHistoryOutInfo) {
                EnvironmentHistoryOutInfo info = (EnvironmentHistoryOutInfo) arg;
                setData(info);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                mAdapter.loadMoreFail();
            }
        }
    }

    private void setData(EnvironmentHistoryOutInfo info) {
        List<EnvironmentHistoryInfo> data = info.data;
        tv_device_name.setText(info.code == null ? "" : info.code);
        tv_addr.setText(info.location == null ? "" : info.location);
        // total is followed by the count suffix, e.g. 5 becomes "5" plus R.string.count.
        tv_alarm_num.setText(info.total == null ? "" : info.total + getString(R.string.count));
        tv_type.setText(info.servtype == null ? "" : info.servtype);
        if (data != null && data.size() > 0) {

            // 7 rows (< 10) ends loading more, while 10 rows allows another request. mPageNum
            // advances only after a non-empty page, so an empty reply does not skip a page.
            if (data.size() < mPageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            if (mPageNum == 0) {
                mLists.clear();
            }
            mLists.addAll(data);
            mAdapter.notifyDataSetChanged();
            mPageNum++;
        } else {
            // An empty first page still clears rows left from an earlier load.
            if (mPageNum == 0) {
                mLists.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreEnd();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mManger != null) {
            mManger.deleteObserver(this);
        }
    }
}
