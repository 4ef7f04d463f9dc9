/*
 * Shows one list of inspection orders, selected by the flag passed to getNewInstance, with
 * pull-to-refresh and scroll-triggered paging. Requests go to the shared HouseInspectListManager
 * instance, which this fragment observes from initView until onDestroyView. update handles its
 * replies: a page of bills, a Boolean that asks for a reload, a RoomBean that opens
 * HouseInspectActivity for that room, or a String shown as a toast. The page counter is reset to 1
 * by refresh and advanced only when a reply carries bills.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.InspectOrderAdapter;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListBean;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListItemInfo;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InspectOrderFragment extends Fragment implements Observer {

    RecyclerView mRecyclerView;

    SwipeRefreshLayout mRefreshLayout;
    View emptyView;
    private String flag;
    private List<HouseInspectListItemInfo> mListItemInfos;
    private InspectOrderAdapter mOrderAdapter;
    /**
     * Sent to the manager as text, unlike page, which is an int.
     */
    private String pageSize = "15";
    private int page = 1;
    private HouseInspectListManager houseInspectListManager;


    /**
     * Putting the flag in the arguments bundle rather than a field lets it be read again when the
     * system recreates the fragment.
     */
    public static InspectOrderFragment getNewInstance(String flag) {
        InspectOrderFragment fragment = new InspectOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspect_order_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        houseInspectListManager = HouseInspectListManager.getInstance();
        houseInspectListManager.addObserver(this);
        mListItemInfos = new ArrayList<>();
        flag = getArguments().getString("flag");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new InspectOrderAdapter(R.layout.item_inspect_order_layout, mListItemInfos);
        mRecyclerView.setAdapter(mOrderAdapter);
        mOrderAdapter.setNetManager(houseInspectListManager);
        mOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Inflated against the RecyclerView's parent for layout parameters but not attached to it.
        // It starts hidden, and update makes it visible when a reply has no bills.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mOrderAdapter.setEmptyView(emptyView);
        // The first load starts as soon as the views are set up, so no separate call is needed
        // after onCreateView.
        refresh();
    }

    private void refresh() {
        page = 1;
        getData();
    }

    public void getData() {
        houseInspectListManager.requestCheckHouseData(flag, page, pageSize);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Assumes the host is a MyInspectOrderActivity; the cast fails for any other host.
        if (getActivity() != null) {
            ((MyInspectOrderActivity) getActivity()).dismissAtDialog();
        }

        if (o instanceof HouseInspectListManager) {
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof HouseInspectListBean) {
                HouseInspectListBean listBean = (HouseInspectListBean) arg;
                List<HouseInspectListItemInfo> bills = listBean.Bills;
                String nextPage = listBean.NextPage;
                if (bills != null && bills.size() > 0) {
                    // An empty NextPage means there is no further page, so load-more is ended.
                    // Otherwise the adapter is told this page finished and may ask for the next.
                    if (TextUtils.isEmpty(nextPage)) {
                        mOrderAdapter.loadMoreEnd();
                    } else {
                        mOrderAdapter.loadMoreComplete();
                    }

                    // Page 1 replaces the list and later pages append; page then moves on, so the
                    // next load-more asks for the following page.
                    if (page == 1) {
                        mListItemInfos.clear();
                    }
                    mListItemInfos.addAll(bills);

                    mOrderAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty reply on page 1 clears stale rows; on later pages the loaded rows
                    // stay and only paging ends.
                    if (page == 1) {
                        mListItemInfos.clear();
                        mOrderAdapter.notifyDataSetChanged();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mOrderAdapter.loadMoreEnd();
                }
            } else if (arg instanceof Boolean) {
                refresh();
            }

            // This check is separate from the chain above. A RoomBean opens HouseInspectActivity
            // with the room's house key under "PkRoom".
            if (arg instanceof RoomBean) {
                RoomBean roomBean = (RoomBean) arg;
                Intent intent = new Intent(getContext(), HouseInspectActivity.class);
                intent.putExtra("PkRoom", roomBean.getPkHouse());
                startActivity(intent);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A RESULT_CROSS_ACTIVITY result reloads from page 1.
        if (requestCode == Constants.RESULT_CROSS_ACTIVITY) {
            refresh();
        }
    }

    /**
     * Removes the observer registered in initView, so the shared manager no longer calls into this
     * fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        houseInspectListManager.deleteObserver(this);
    }
}
