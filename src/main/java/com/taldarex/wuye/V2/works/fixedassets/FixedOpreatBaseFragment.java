/*
 * Shows the application forms for one approval state in a paged list, and opens a form's detail
 * screen when its row is tapped. Pages are fetched through FixedApprovalManager, and the replies
 * come back through the Observer callback update. onCreateView builds the adapter on mList,
 * registers with the manager and requests page 0. Pull-to-refresh and getListData restart at a
 * given page, and load-more sends the current page again. update treats a List reply as a page of
 * rows and a String reply as an error text. onDestroyView unregisters and sets mAdapter to null,
 * and getListData and update both check mAdapter before touching any view.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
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
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperationBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 一种审批状态的业务申请单列表，分页加载；点击打开申请单详情
 */
public class FixedOpreatBaseFragment extends Fragment implements Observer {

    /**
     * Sent as the page size, and also the test for the last page: a reply with fewer rows than
     * this ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Read from the arguments in onCreateView and sent unchanged with every request.
     */
    private String type;
    /**
     * Starts empty and is kept between requests, so refresh and load-more reuse the filter last
     * passed to getListData.
     */
    private String applyType = "";
    // Zero-based page of the next request.
    private int page;
    private List<FixedOperationBean> mList = new ArrayList<>();
    private BaseQuickAdapter<FixedOperationBean, BaseViewHolder> mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    // getInstnce gives each fragment its own manager, so the replies are only this tab's.
    private FixedApprovalManager manager = FixedApprovalManager.getInstnce();

    /**
     * @param type 审批状态，原样作为 state 发送
     */
    public static FixedOpreatBaseFragment instance(String type) {
        FixedOpreatBaseFragment fragment = new FixedOpreatBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_operation, container, false);
        // getArguments is non-null only when the fragment was built through instance; otherwise
        // this line throws.
        type = getArguments().getString("type");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<FixedOperationBean, BaseViewHolder>(R.layout.item_fixed_operation, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FixedOperationBean item) {
                helper.setText(R.id.tv_type, item.applytypename);
                helper.setText(R.id.tv_state, item.state);
                helper.setText(R.id.tv_people, item.psnname);
                helper.setText(R.id.tv_date, item.applydate);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mList is the adapter's own data list, so the click position indexes it directly.
                startActivity(new Intent(getActivity(), FixedOpreatDetailActivity.class)
                        .putExtra("pkFixedOpera", mList.get(position).pk_businessapply));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends whatever page now holds; update moves it forward after each full page, so
                // this asks for the next one.
                request();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The current applyType is passed back in, so a pull-to-refresh keeps the active
                // filter.
                getListData(0, applyType);
            }
        });
        // Registers before the first request, so a reply that arrives before registration cannot
        // be lost.
        manager.addObserver(this);
        getListData(0, applyType);
        return view;
    }

    /**
     * @param page      从第几页开始(0 为刷新)
     * @param applyType 申请类型 pkDatadictionary，空为全部
     */
    public void getListData(int page, String applyType) {
        // The fields are stored before request because request reads them, not the parameters.
        this.page = page;
        this.applyType = applyType;
        // Before the view exists, the call only stores applyType; onCreateView later reloads from
        // page 0 with that filter.
        if (mAdapter != null) {
            request();
        }
    }

    private void request() {
        // All values go as strings; for example page 2 gives "2" and "10".
        manager.requestList(String.valueOf(page), String.valueOf(PAGE_SIZE), type, applyType);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A reply that lands after onDestroyView is dropped, because the views are gone.
        if (mAdapter == null) {
            return;
        }
        // Ends the refresh spinner whether the reply is rows or an error.
        swipeRefreshLayout.setRefreshing(false);
        if (arg instanceof List) {
            // Unchecked cast: the List replies are taken to hold FixedOperationBean.
            List<FixedOperationBean> list = (List<FixedOperationBean>) arg;
            // Page 0 means a refresh, so the old rows are replaced rather than appended to.
            if (page == 0) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            // Example: 10 rows give loadMoreComplete, and page goes from 0 to 1; 7 rows give
            // loadMoreEnd, and page stays where it is.
            if (list.size() < PAGE_SIZE) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
                page++;
            }
        } else if (arg instanceof String) {
            // page was not advanced, so a load-more retry asks for the same page again.
            mAdapter.loadMoreFail();
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is set to null after unregistering, so any later update or getListData does
        // nothing.
        manager.deleteObserver(this);
        mAdapter = null;
    }
}
