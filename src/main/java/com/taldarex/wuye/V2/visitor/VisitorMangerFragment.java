/*
 * Shows a pull-to-refresh, paged list of visitors fed by the shared VisitorListManger singleton.
 * The fragment observes the manager: getListData and the load-more listener send page requests,
 * and update() gets back either an error string or a VisitorListOutInfo page. setData merges that
 * page into mList and advances pageNum. A swipe, or an EventBus string event equal to
 * REFRESH_LIST, restarts from page 0. The observer and EventBus registrations start in
 * onCreateView and end in onDestroyView.
 */
package com.taldarex.wuye.V2.visitor;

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
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorMangerFragment extends Fragment implements Observer {

    SwipeRefreshLayout mRefreshLayout;

    RecyclerView recyclerView;
    ImageView iv_look_my;

    /**
     * Rows per request; a page shorter than this is taken as the last one.
     */
    private int pageSize = 10;
    private VisitorListAdapter adapter;
    /**
     * Index of the next page to request; while it is zero, the next response replaces the list
     * instead of adding to it.
     */
    private int pageNum;
    private VisitorListManger manger;
    private List<VisitorListInfo> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_manger_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Runs after initView so that mList and adapter exist before any manager response reaches
        // setData.
        initData();
        EventBus.getDefault().register(this);
        return view;
    }

    private void initData() {
        manger = VisitorListManger.getInstance();
        manger.addObserver(this);
        getListData();
    }

    private void getListData() {
        // Resetting to 0 makes setData clear the old rows when this response arrives.
        pageNum = 0;
        manger.requestList(String.valueOf(pageNum), String.valueOf(pageSize));
    }

    private void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.color_01CEFF);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);

        iv_look_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyVisitorListActivity.class));
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mList = new ArrayList<>();
        adapter = new VisitorListAdapter(R.layout.item_visitor_list, mList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page at pageNum, which setData advanced after the previous
                // non-empty page.
                manger.requestList(String.valueOf(pageNum), String.valueOf(pageSize));
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof VisitorListManger) {
            // Stops the swipe spinner for either outcome, whether the request came from a refresh
            // or a load-more.
            mRefreshLayout.setRefreshing(false);
            // A String argument is an error message: the toast shows it and the load-more footer
            // switches to its failed state.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                adapter.loadMoreFail();
            } else if (arg instanceof VisitorListOutInfo) {
                setData((VisitorListOutInfo) arg);
            }
        }
    }

    /**
     * Example with pageSize 10: a first response of 10 rows replaces the list, keeps load-more
     * open and sets pageNum to 1. A following response of 4 rows is added to the end, ends
     * load-more and sets pageNum to 2.
     */
    private void setData(VisitorListOutInfo visitorListOutInfo) {
        List<VisitorListInfo> data = visitorListOutInfo.data;
        // A missing or empty page leaves pageNum unchanged; on page 0 it also empties the shown
        // list.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh_list(String type) {
        if (TextUtils.equals(type, "REFRESH_LIST")) {
            getListData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        manger.deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }
}
