/*
 * Shows an asset's repair records as a paged list, keyed by the "fixed_asset_maintance_id" extra.
 * It creates its own FixedRepairManager, observes it, shows a dialog and requests the first page
 * in initView. Pull-to-refresh, load-more and a successful return from AddFixedRepairActivity all
 * call queryFixedassetRepairDetail with the current page. Results come back through update(): a
 * List replaces or extends the adapter's data, and a String is shown as a toast. Tapping a record
 * opens AddFixedRepairActivity with that record, under request code 101.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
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
import com.taldarex.wuye.V2.works.fixedassets.adapter.RepairRecordListAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.RepairRecordBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedRepairManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RepairRecordListActivity extends TaldarexBaseActivity implements Observer {
    ImageView taldarex_back;
    TextView taldarex_title;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    private FixedRepairManager fixedRepairManager;
    private RepairRecordListAdapter recordListAdapter;
    private List<RepairRecordBean> data;
    /**
     * Zero-based page to request next. putData advances it only when a reply has rows, and every
     * refresh path resets it to 0.
     */
    private int mPageNum = 0;
    private int mPageSize = 10;
    private String pk_fixedasset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_record_list);
        ButterKnife.bind(this);
        initView();

    }

    public void initView() {
        taldarex_title.setText("维修列表");
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A fresh manager for this screen, observed only by this activity.
        fixedRepairManager = new FixedRepairManager();
        fixedRepairManager.addObserver(this);
        data = new ArrayList<>();
        recordListAdapter = new RepairRecordListAdapter(R.layout.item_fixed_repair);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(recordListAdapter);

        // The dialog shown here is dismissed in update() when any reply arrives.
        showAtDialog();
        pk_fixedasset = getIntent().getStringExtra("fixed_asset_maintance_id");
        fixedRepairManager.queryFixedassetRepairDetail(pk_fixedasset, mPageNum, mPageSize);


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 0;
                fixedRepairManager.queryFixedassetRepairDetail(pk_fixedasset, mPageNum, mPageSize);
            }
        });

        //点击进入详情
        recordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's own data, which putData fills through
                // setNewData and addData.
                RepairRecordBean item = (RepairRecordBean) adapter.getData().get(position);
                Intent intent = new Intent(RepairRecordListActivity.this, AddFixedRepairActivity.class);
                intent.putExtra("RepairRecordBean", item);
                intent.putExtra("fixed_asset_maintance_id", pk_fixedasset);
                startActivityForResult(intent, 101);
            }
        });

        recordListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fixedRepairManager.queryFixedassetRepairDetail(pk_fixedasset, mPageNum, mPageSize);

            }
        }, mRecyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the edit screen reloads. The spinner is turned on by hand
        // because this refresh did not start from a swipe.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPageNum = 0;
            fixedRepairManager.queryFixedassetRepairDetail(pk_fixedasset, mPageNum, mPageSize);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissAtDialog();
        // Any List reply counts as a page. Payloads that are neither a List nor a String only stop
        // the spinner and the dialog.
        if (arg instanceof List) {
            putData((List) arg);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    private void putData(List arg) {
        // Captured before mPageNum is advanced, so a first-page reply is still handled as a
        // refresh.
        boolean isRefresh = mPageNum == 0;
        int size = arg != null ? arg.size() : 0;
        if (size > 0) {
            mPageNum += 1;
        }

        if (isRefresh) {
            // On a refresh the reply replaces the list, even when it is empty, which clears the
            // old records.
            recordListAdapter.setNewData(arg);
        } else {
            if (size > 0) {
                recordListAdapter.addData(arg);
            }
        }
        // Fewer rows than the page size ends loading: with 10 per page, 4 rows call loadMoreEnd
        // and 10 rows call loadMoreComplete. On a refresh, true is passed, which hides the
        // end-of-list footer.
        if (size < mPageSize) {
            recordListAdapter.loadMoreEnd(isRefresh);
        } else {
            recordListAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            // Load-more is switched on again after each refresh, so the next scroll to the bottom
            // can request the following page.
            recordListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's observers when the screen is destroyed.
        fixedRepairManager.deleteObserver(this);
    }
}
