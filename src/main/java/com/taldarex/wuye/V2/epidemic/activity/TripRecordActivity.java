/*
 * Shows a paged list of trip records for the phone number passed in the launching Intent under
 * "cellphone". Requests go through the shared EpidemicControlManager singleton, and replies come
 * back through update, because the activity registers as an Observer in initView and unregisters
 * in onDestroy. Pull-to-refresh resets paging to page 1, while the adapter's load-more callback
 * requests the current mPageNum. putData then stores each page and advances the page counter only
 * when a page holds rows.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.epidemic.adapter.TripRecordAdapter;
import com.taldarex.wuye.V2.epidemic.bean.TripRecordBean;
import com.taldarex.wuye.V2.epidemic.bean.TripRecordCompose;
import com.taldarex.wuye.V2.epidemic.bean.TripRecordResult;
import com.taldarex.wuye.V2.epidemic.manager.EpidemicControlManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 出行记录
 */
public class TripRecordActivity extends TaldarexBaseActivity implements Observer, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    TextView taldarex_title;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private TripRecordAdapter tripRecordAdapter;

    /**
     * One-based page index sent with each request; once putData has stored a non-empty page, it
     * already points at the next page to fetch.
     */
    private int mPageNum = 1;
    /**
     * Page size sent with each request; a reply shorter than this is taken as the last page.
     */
    private int mPageSize = 10;
    private String cellphone;

    public void onClick(View view) {
        if(view.getId() == R.id.base_return_img) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_record);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        EpidemicControlManager instance = EpidemicControlManager.getInstance();
        // Registered before the first request is sent so the reply reaches this activity; removed
        // again in onDestroy.
        instance.addObserver(this);
        taldarex_title.setText("出行记录");
        tripRecordAdapter = new TripRecordAdapter(R.layout.item_trip_record_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(tripRecordAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        tripRecordAdapter.setOnLoadMoreListener(this, mRecyclerView);
        Intent intent = getIntent();
        cellphone = intent.getStringExtra("cellphone");
        // Only this first load checks connectivity and shows the progress dialog; refresh and
        // load-more send the request directly.
        if(NetWorkUtils.isNetConnected(this)) {
            showAtDialog();
            instance.queryEgressRecordAction(cellphone, mPageNum, mPageSize);
        } else {
            CommonToast.getInstance("请检查您的网络").show();
        }

    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Load-more is switched off while page 1 is being fetched again, and putData switches it
        // back on when page 1 arrives, so no load-more request can start during a refresh.
        tripRecordAdapter.setEnableLoadMore(false);
        EpidemicControlManager.getInstance().queryEgressRecordAction(cellphone, mPageNum, mPageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // mPageNum is not changed here; putData raises it after a non-empty page, so a failed or
        // empty reply leaves the same page to be requested again.
        EpidemicControlManager.getInstance().queryEgressRecordAction(cellphone, mPageNum, mPageSize);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification from the manager dismisses the dialog and stops the refresh spinner,
        // whichever request it answers.
        dismissAtDialog();
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A TripRecordResult carries the page of records, and a String is a message shown as a
        // toast; other argument types only get the UI reset above.
        if(arg instanceof TripRecordResult) {
            TripRecordResult tripRecordResult = (TripRecordResult) arg;
            List<TripRecordBean> datas = tripRecordResult.getDatas();
            putData(datas);
        } else if(arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    private List<TripRecordCompose> processingData(List<TripRecordBean> beans) {
        if(beans == null || beans.size() <= 0) return null;
        int len = beans.size();
        List<TripRecordCompose> composes = new ArrayList<>();
        TripRecordCompose tripRecordCompose = null;
        String type = "";
        for (int i = 0; i < len; i++) {
            TripRecordBean result = beans.get(i);
            if(i % 2 == 0) {
                type = result.getJctype();
                tripRecordCompose = new TripRecordCompose();
                tripRecordCompose.setName(result.getClient_name());
                composes.add(tripRecordCompose);
            } else {

                if (type.equals(result.getJctype())) {
                    tripRecordCompose = new TripRecordCompose();
                    tripRecordCompose.setName(result.getClient_name());
                    composes.add(tripRecordCompose);
                }
            }
            switch (result.getJctype()) {
                case "进门":
                    tripRecordCompose.setReturnTime(result.getEgresstime());
                    break;
                case "出门":
                    tripRecordCompose.setOutTime(result.getEgresstime());
                    break;
            }
        }
        return composes;
    }

    private void putData(List compose) {
        // With mPageSize 10: page 1 returns 10 rows, so the list is replaced, mPageNum becomes 2
        // and loadMoreComplete keeps paging open. Page 2 then returns 4 rows, so they are
        // appended, mPageNum becomes 3 and loadMoreEnd(false) marks the end.
        boolean clear = mPageNum == 1;
        int size = compose == null ? 0 : compose.size();
        if (size > 0) mPageNum++;
        // On page 1 the reply replaces the list even when it is null or empty, which clears
        // earlier rows; on later pages an empty reply adds nothing.
        if (clear) {
            tripRecordAdapter.setNewData(compose);
        }else if (size > 0) {
            tripRecordAdapter.addData(compose);
        }
        if (size < mPageSize) {
            tripRecordAdapter.loadMoreEnd(clear);
        } else {
            tripRecordAdapter.loadMoreComplete();
        }
        if (clear) {
            // Re-enables the load-more that onRefresh switched off.
            tripRecordAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the singleton from keeping this finished activity and
        // calling update on it.
        EpidemicControlManager.getInstance().deleteObserver(this);
    }
}
