/*
 * Shows one house's paid records as a paged list that grows with load-more and resets with
 * pull-to-refresh. initData registers the fragment as an observer of the PaymentManager singleton
 * and requests page 1; every later request uses the same housesKey, pk_client and page size.
 * Results come back through update, where a List goes to setData and a String is shown as a toast.
 * mPageNum is the next page to request: it advances only after a non-empty page arrives and is
 * reset to 1 by a refresh. The observer is removed in onDestroy.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.V2.rentControl.house.activity.PaymentDetailActivity;
import com.taldarex.wuye.V2.rentControl.house.adapter.HouseHavePayAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.HousePayBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseHavePayFragment extends BaseFragment implements Observer {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private List<HousePayBean> list;

    private HouseHavePayAdapter adapter;

    /**
     * Next page to request, starting at 1; setData clears the list instead of appending while this
     * is 1.
     */
    private int mPageNum;

    /**
     * Rows per page (10); a page shorter than this is treated as the last one.
     */
    private int mPageSize;

    private PaymentManager manager;

    private String housesKey;
    private String pk_client;

    /**
     * The arguments bundle keeps housesKey and pk_client available to initData whenever the view
     * is created.
     */
    public static HouseHavePayFragment newInstance(String houseKey, String pk_client) {
        HouseHavePayFragment fragment = new HouseHavePayFragment();
        Bundle args = new Bundle();
        args.putString("housesKey", houseKey);
        args.putString("pk_client", pk_client);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_hava_pay, container, false);
        // initView runs first so the list, adapter and listeners exist before initData starts the
        // first request.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        mPageNum = 1;
        mPageSize = 10;
        housesKey = getArguments().getString("housesKey");
        pk_client = getArguments().getString("pk_client");
        manager = PaymentManager.getInstance();
        manager.addObserver(this);
        manager.requestPaidList(housesKey, pk_client, String.valueOf(mPageNum), String.valueOf(mPageSize));
    }

    private void initView(View root) {
        ButterKnife.bind(this, root);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        adapter = new HouseHavePayAdapter(R.layout.item_house_have_pay_list, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen keyed by the clicked record's pk_gathering.
                startActivity(new Intent(getActivity(), PaymentDetailActivity.class)
                        .putExtra("pk_gathering", list.get(position).getPk_gathering()));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPageNum, which setData has already moved past the last loaded page.
                manager.requestPaidList(housesKey, pk_client, String.valueOf(mPageNum), String.valueOf(mPageSize));
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes setData replace the list with the fresh first page instead
                // of appending.
                mPageNum = 1;
                manager.requestPaidList(housesKey, pk_client, String.valueOf(mPageNum), String.valueOf(mPageSize));
            }
        });
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Payloads other than a List or a String are ignored; the List cast is unchecked, so its
     * elements are assumed to be HousePayBean.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PaymentManager) {
            if (arg instanceof List) {
                setData((List<HousePayBean>) arg);
            } else if (arg instanceof String) {
                String errorMessage = (String) arg;
                mRefreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                CommonToast.getInstance(errorMessage).show();
            }
        }
    }

    private void setData(List<HousePayBean> mList) {
        mRefreshLayout.setRefreshing(false);
        if (mList != null && mList.size() > 0) {
            // For example, with page size 10 a page of 4 rows ends load-more, while a full page of
            // 10 only completes this load and allows another.
            if (mList.size() < mPageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            if (mPageNum == 1) {
                list.clear();
            }
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            // Advances only when rows arrived, so an empty page leaves mPageNum where it was.
            mPageNum++;
        } else {
            // An empty first page still clears the old rows so a refresh does not keep showing
            // stale data.
            if (mPageNum == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * Removing the observer stops later results from reaching this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除观察者
        manager.deleteObserver(this);
    }

    /**
     * Restarts paging from page 1 for an outside caller; the literal 1 matches the reset mPageNum.
     */
    public void refresh() {
        mPageNum = 1;
        manager.requestPaidList(housesKey, pk_client, String.valueOf(1), String.valueOf(mPageSize));
    }
}
