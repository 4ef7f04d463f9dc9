/*
 * Shows one sensor type's devices in a paged list that loads through its own EnviromentalManger
 * and receives the results as an Observer. onCreateView builds the adapter, wires swipe-to-refresh
 * and load-more to the same request method, and fires the first load; update then merges each page
 * and advances mPage. The host can change the keyword and house filter through getListData, which
 * reuses the current manager. Tapping a row opens the detail screen with that row's id and this
 * fragment's type.
 */
package com.taldarex.wuye.V2.environmental;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentListOutInfo;
import com.taldarex.wuye.V2.environmental.manager.EnviromentalManger;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * One sensor type's list (temp_humi, pm, smoke or leak), paged, optionally filtered by a house.
 */
public class EnvironmentalBaseFragment extends Fragment implements Observer {

    /**
     * Also serves as the end-of-data test: a page shorter than this stops further load-more calls.
     */
    private static final int PAGE_SIZE = 10;

    private String mType;
    private String mKeyword = "";
    private String mHouseKey = "";
    /**
     * The next page to fetch, starting at 0; it only moves forward when a page returns rows.
     */
    private int mPage;
    private EnviromentalManger mManger;
    private SwipeRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<EnvironmentInfo, BaseViewHolder> mAdapter;

    public static EnvironmentalBaseFragment instance(String type) {
        EnvironmentalBaseFragment fragment = new EnvironmentalBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environmental_list, container, false);
        // A fragment created without arguments queries with an empty type.
        mType = getArguments() == null ? "" : getArguments().getString("type");
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.environment_refresh);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.environment_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<EnvironmentInfo, BaseViewHolder>(R.layout.item_environment_list) {
            @Override
            protected void convert(BaseViewHolder helper, EnvironmentInfo item) {
                // Null fields are shown as empty text rather than the word null.
                helper.setText(R.id.tv_environment_name, item.code == null ? "" : item.code);
                helper.setText(R.id.tv_environment_value, item.value == null ? "" : item.value);
                helper.setText(R.id.tv_environment_location, item.location == null ? "" : item.location);
                helper.setText(R.id.tv_environment_status, item.status == null ? "" : item.status);
            }
        };
        recyclerView.setAdapter(mAdapter);
        // 点击设备进入详情（曲线与报警历史）
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                startActivity(new Intent(getContext(), EnvironmentalDetailActivity.class)
                        .putExtra(Constants.ENVIRONMENTAL_DETAIL_ID, mAdapter.getData().get(position).id)
                        .putExtra(Constants.ENVIRONMENTAL_DETAIL_TYPE, mType));
            }
        });
        // Shown whenever the adapter has no rows, including after a refresh that returns nothing.
        mAdapter.setEmptyView(inflater.inflate(R.layout.no_jobs_week_list_record_layout, recyclerView, false));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more uses the current mPage, which update has already moved past the last
                // page it received.
                request();
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, so update replaces the list instead of appending
                // to it.
                mPage = 0;
                request();
            }
        });
        // Each fragment gets its own manager, so one tab's results never reach another tab's
        // observer.
        mManger = new EnviromentalManger();
        mManger.addObserver(this);
        request();
        return view;
    }

    // Reloads from page on, with the keyword and house filter.
    public void getListData(int page, String keyword, String houseKey) {
        // Setting page to 0 makes the next result replace the list. A call made before
        // onCreateView only stores the filters, and the first request then uses them.
        mPage = page;
        mKeyword = keyword;
        mHouseKey = houseKey;
        if (mManger != null) {
            request();
        }
    }

    private void request() {
        mManger.requestList(String.valueOf(mPage), String.valueOf(PAGE_SIZE), mType, mKeyword, mHouseKey);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        if (arg instanceof EnvironmentListOutInfo) {
            List<EnvironmentInfo> data = ((EnvironmentListOutInfo) arg).data;
            int size = data == null ? 0 : data.size();
            // Page 0 replaces the data, even when it is null or empty; later pages are appended
            // only when they hold rows.
            if (mPage == 0) {
                mAdapter.setNewData(data);
            } else if (size > 0) {
                mAdapter.addData(data);
            }
            if (size > 0) {
                mPage++;
            }
            // With PAGE_SIZE 10, for example, a page of 7 rows ends loading, while a page of 10
            // rows allows a request for the next page.
            if (size < PAGE_SIZE) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // A failed first page only shows the toast; a failed later page also marks load-more
            // as failed.
            if (mPage > 0) {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mManger != null) {
            // Detaching here stops late responses from touching the adapter after the view is
            // gone, and the nulled mRefreshLayout is what update checks first.
            mManger.deleteObserver(this);
        }
        mRefreshLayout = null;
    }
}
