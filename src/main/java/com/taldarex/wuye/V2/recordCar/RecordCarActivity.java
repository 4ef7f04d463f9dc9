/*
 * Lists registered vehicle visits page by page, fetched through RecordCarManager's
 * getRecordCarList and delivered to update, because the activity observes that manager. pageNum is
 * shared by the first request, load-more and the reload after a create, and setData advances it
 * after each non-empty page. Tapping a row opens RecordCarDetailActivity; IsDetail makes update
 * ignore manager replies until this activity resumes. The create icon opens
 * CreateRecordCarActivity for a result, and RESULT_OK restarts the list from page 0.
 */
package com.taldarex.wuye.V2.recordCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecordCarActivity extends TaldarexBaseActivity implements Observer {

    @BindView(R.id.record_car_recycler)
    RecyclerView mCarRecyclerView;

    @BindView(R.id.tvTitle)
    TextView mTitle;

    RecordCarAdapter mCarAdapter;

    List<RecordCar> mRecordCars;

    /**
     * Page size for every request and the last-page test: a reply of 4 rows when 10 are asked for
     * ends load-more.
     */
    private int pageSize = 10;

    /**
     * Next page to request. At 0, setData replaces the rows instead of appending to them.
     */
    private int pageNum;
    /**
     * Set to true by a row click and back to false in onResume. While it is true, update drops
     * every manager notification.
     */
    private boolean IsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_car);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText(R.string.record_car);
        mCarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecordCars = new ArrayList<>();
        mCarAdapter = new RecordCarAdapter(R.layout.item_car_list, mRecordCars);
        mCarRecyclerView.setAdapter(mCarAdapter);
        // Load-more asks for pageNum, which setData has already moved past the last page received.
        mCarAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                RecordCarManager.getInstance().getRecordCarList(pageNum, pageSize);
            }
        }, mCarRecyclerView);

        mCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added to this adapter, so the click position indexes mRecordCars
                // directly.
                RecordCar recordCar = mRecordCars.get(position);
                IsDetail = true;
                Intent intent = new Intent(RecordCarActivity.this, RecordCarDetailActivity.class);
                intent.putExtra("car_license_plate",recordCar.getLicence_plate());
                intent.putExtra("pk_id",recordCar.getPk_vehicle());
                startActivity(intent);
            }
        });
        // The observer is registered before the first request, so its reply reaches update.
        RecordCarManager.getInstance().addObserver(this);
        pageNum = 0;
        RecordCarManager.getInstance().getRecordCarList(pageNum, pageSize);


    }

    public void clickId(View view) {
        switch (view.getId()) {
            case R.id.iv_create:
                // Request code 1061 is the one onActivityResult checks before reloading.
                startActivityForResult(new Intent(this,CreateRecordCarActivity.class),1061);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RecordCarManager) {
            // Replies that arrive while the detail screen is open are ignored.
            if (!IsDetail) {
                if (arg instanceof RecordCarOutInfo) {
                    RecordCarOutInfo recordCarOutInfo = (RecordCarOutInfo) arg;
                    setData(recordCarOutInfo.data);
                } else if (arg instanceof String) {
                    String result = (String) arg;
                    CommonToast.getInstance(result).show();
                    // A String payload is shown as a toast and also marks the load-more footer as
                    // failed.
                    mCarAdapter.loadMoreFail();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here resumes list updates once the activity is back in front.
        IsDetail = false;
    }

    /**
     * Example with pageSize 10: 10 rows call loadMoreComplete and move pageNum from 0 to 1; then 3
     * rows call loadMoreEnd and move it to 2. An empty reply at page 0 clears the list.
     */
    private void setData(List<RecordCar> list) {
        if (null != list && list.size() > 0) {
            if (list.size() < pageSize) {
                mCarAdapter.loadMoreEnd();
            } else {
                mCarAdapter.loadMoreComplete();
            }
            if (pageNum == 0) {
                mRecordCars.clear();
            }
            mRecordCars.addAll(list);
            mCarAdapter.notifyDataSetChanged();
            pageNum++;
        } else {
            if (pageNum == 0) {
                mRecordCars.clear();
                mCarAdapter.notifyDataSetChanged();
            }
            mCarAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CreateRecordCarActivity returns its own launching intent, so data is non-null on
        // success. Resetting pageNum makes the reply replace the old rows.
        if (resultCode == RESULT_OK && requestCode == 1061) {
            if (data != null) {
                pageNum = 0;
                RecordCarManager.getInstance().getRecordCarList(pageNum, pageSize);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the destroyed activity from receiving further notifications from the manager.
        RecordCarManager.getInstance().deleteObserver(this);
    }
}
