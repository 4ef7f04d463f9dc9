/*
 * Shows one asset's maintenance history as a paged list. It reads the asset id from the
 * "fixed_asset_maintance_id" extra, registers with the shared FixedMaintenanceManager and asks for
 * page mPageNum with mPageSize rows. The first load, pull-to-refresh (which resets the page to 0)
 * and the adapter's load-more all go through getListData. Replies arrive in update(), which
 * appends or replaces rows and sets the adapter's load-more state. Tapping a row opens
 * MaintenanceDetailActivity with that row's bean.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.MaintenanceAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceHistoryBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceOutBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedMaintenanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 列表
 */

public class MaintenanceListActivity extends TaldarexBaseActivity implements Observer {
    ImageView taldarex_back;
    TextView taldarex_title;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private MaintenanceAdapter mAdapter;
    private List<FixedMaintenanceHistoryBean> mList;
    /**
     * Zero-based index of the next page to request. Only setData advances it, and only when a page
     * comes back with rows.
     */
    private int mPageNum;
    private int mPageSize = 10;
    private String id;

    private FixedMaintenanceManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintennance_list);
        ButterKnife.bind(this);
        // Read before initData, because every request sends this id.
        id = getIntent().getStringExtra("fixed_asset_maintance_id");
        initView();
        initData();
    }

    private void initView() {
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        taldarex_title.setText("维保列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new MaintenanceAdapter(R.layout.item_fixed_maintenance, mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean goes into the Intent under "FixedMaintenanceHistoryBean", so it must be
                // Serializable or Parcelable for putExtra to accept it.
                startActivity(new android.content.Intent(MaintenanceListActivity.this, MaintenanceDetailActivity.class)
                        .putExtra("FixedMaintenanceHistoryBean", mList.get(position)));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes setData clear the old rows before adding the reply.
                mPageNum = 0;
                getListData();
            }
        });
    }

    private void initData() {
        manager = FixedMaintenanceManager.getInstnce();
        manager.addObserver(this);
        getListData();
    }

    private void getListData() {
        manager.requestList(String.valueOf(mPageNum), String.valueOf(mPageSize), id);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The refresh spinner stops on every notification, including replies to load-more
        // requests.
        swipeRefreshLayout.setRefreshing(false);
        if (o instanceof FixedMaintenanceManager) {
            if (arg instanceof FixedMaintenanceOutBean) {
                setData((FixedMaintenanceOutBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                if (mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
            } else if (mAdapter != null) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void setData(FixedMaintenanceOutBean arg) {
        List<FixedMaintenanceHistoryBean> maintenanceHistory = arg.maintenanceHistory;
        if (maintenanceHistory != null && maintenanceHistory.size() > 0) {
            // A short page means there are no more rows. With mPageSize 10, a reply of 7 rows ends
            // loading, while 10 rows allow another load-more.
            if (maintenanceHistory.size() < mPageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            // Clearing only on page 0 keeps earlier pages during load-more but drops stale rows on
            // a refresh.
            if (mPageNum == 0) {
                mList.clear();
            }
            mList.addAll(maintenanceHistory);
            mAdapter.notifyDataSetChanged();
            mPageNum++;
        } else {
            // An empty first page still clears the old rows, so a refresh that returns nothing
            // shows an empty list.
            if (mPageNum == 0) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreEnd();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared manager so this finished activity stops receiving its
        // updates.
        if (manager != null) {
            manager.deleteObserver(this);
        }
    }
}
