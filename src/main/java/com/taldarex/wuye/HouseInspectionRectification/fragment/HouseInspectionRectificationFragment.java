/*
 * Shows one status tab of rectification bills as a paged list with pull-to-refresh and load-more.
 * Each page request goes through a HouseInspectionRectificationManager that this fragment
 * observes. update() receives either a ReformBillListBean or a message String, and putData()
 * merges the page into the adapter. The page counter and the loadingMore and refreshPending flags
 * are shared by the refresh and load-more paths, so a refresh that arrives while a page request is
 * out waits for that reply. Requests go out only when the host activity implements
 * HouseInspectionRectificationView, which supplies the house keys for each query.
 */
package com.taldarex.wuye.HouseInspectionRectification.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspectionRectification.activity.HouseInspectionRectificationDetailActivity;
import com.taldarex.wuye.HouseInspectionRectification.adapter.HouseInspectionRectificationAdapter;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillListBean;
import com.taldarex.wuye.HouseInspectionRectification.manager.HouseInspectionRectificationManager;
import com.taldarex.wuye.HouseInspectionRectification.view.HouseInspectionRectificationView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseInspectionRectificationFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, Observer {


    /**
     * Next page to ask for. A value of 1 means the reply replaces the list, and it moves forward
     * only when a non-empty page arrives.
     */
    private int page=1;
    private int pageSize=10;
    private HouseInspectionRectificationView rectificationView;
    private HouseInspectionRectificationManager manager;
    private HouseInspectionRectificationAdapter adapter=new HouseInspectionRectificationAdapter(R.layout.item_house_inspection_rectification_layout);

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Overwritten from the "status" argument in onViewCreated. The manager maps this default value
     * to state 1 and any other value to state 2.
     */
    private String status="待完成";
    private LoadingCustomDialog customDialog;
    /**
     * True from a load-more request until its reply reaches update(). refreshData() checks it to
     * defer a refresh.
     */
    private boolean loadingMore;
    private boolean refreshPending;

    /**
     * Stores the status under the "status" key that onViewCreated reads back.
     */
    public static HouseInspectionRectificationFragment newInstance(String status){
        HouseInspectionRectificationFragment fragment =new HouseInspectionRectificationFragment();
        Bundle bundle =new Bundle();
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_house_inspection_rectification,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        FragmentActivity fragmentActivity = requireActivity();
        // If the host does not implement the view, rectificationView stays null and requestData()
        // sends nothing.
        if (fragmentActivity instanceof HouseInspectionRectificationView){
            this.rectificationView = (HouseInspectionRectificationView)fragmentActivity;
        }
        Bundle arguments = getArguments();
        if (arguments != null){
            status = arguments.getString("status");

        }
        initView();
    }

    private void initView() {
        customDialog = new LoadingCustomDialog(requireContext());
        manager =new HouseInspectionRectificationManager();
        // Registered before the first request so its reply is not missed, and removed again in
        // onDestroyView.
        manager.addObserver(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        View emptyView = LayoutInflater.from(requireContext())
                .inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // Load-more is switched off while the first page reloads, and putData() switches
                // it back on once that page lands.
                adapter.setEnableLoadMore(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                requestData();
            }
        },mRecyclerView);
        // update() dismisses the dialog whatever kind of reply arrives.
        customDialog.show();
        requestData();

    }

    private void requestData() {
        if (rectificationView != null){
            String[] pks = rectificationView.getPkByHouseInfo();
            manager.queryReformBillListNew(pks,status,page,pageSize);
        }
    }

    /**
     * Resets to the first page, so the first-page result replaces the list instead of appending.
     */
    public void refreshData(){
        page = 1;
        if (loadingMore){
            // A page request is still out; its reply is dropped in update() and the first page is asked for then.
            refreshPending = true;
            return;
        }
        requestData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ReformBillBean reformBillBean = (ReformBillBean) adapter.getData().get(position);
        Intent intent = new Intent(requireContext(), HouseInspectionRectificationDetailActivity.class);
        intent.putExtra("reformBillBean",reformBillBean);
        // Started from the activity, so the result is delivered to the activity's onActivityResult
        // rather than to this fragment.
        requireActivity().startActivityForResult(intent, Constants.RECTIFICATION_DETAIL);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Captured before the flag is cleared, so a failed load-more can still be reported to the
        // adapter below.
        boolean wasLoadingMore = loadingMore;
        loadingMore = false;
        if (refreshPending){
            // This reply answers the page request that was out when the refresh came; ask for the first page now.
            refreshPending = false;
            requestData();
            return;
        }
        if (arg instanceof ReformBillListBean){
            ReformBillListBean bean = (ReformBillListBean) arg;
            putData(bean.getDatas());
        }else if (arg instanceof String){
            if (wasLoadingMore){
                adapter.loadMoreFail();
            }
            CommonToast.getInstance((String)arg).show();
        }
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (customDialog.isShowing()){
            customDialog.dismiss();
        }
    }

    private void putData(List res) {
        // Example: page 1 with 10 rows replaces the list, moves page to 2 and marks load-more
        // complete. A later page with 4 rows is appended, page becomes 3, and since 4 < pageSize,
        // loadMoreEnd(false) is called. An empty first page leaves page at 1 and calls
        // loadMoreEnd(true).
        boolean isRefresh = page == 1;
        int size = (res == null  ) ? 0:res.size();
        if (size>0){
            page++;
        }
        if (isRefresh){
            adapter.setNewData(res);
        }else {
            if (size>0){
                adapter.addData(res);
            }
        }
        if (size<pageSize){
            adapter.loadMoreEnd(isRefresh);
        }else {
            adapter.loadMoreComplete();
        }
        if (isRefresh){
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops replies that arrive after the view is gone from reaching update().
        manager.deleteObserver(this);
        if (customDialog.isShowing()){
            customDialog.dismiss();
        }
    }

    /**
     * Gives every row a 30 px top gap, and the row at the last adapter position an extra 30 px
     * bottom gap.
     */
    static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 获取item的位置
            int viewLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            int count = parent.getAdapter().getItemCount();
            if (viewLayoutPosition == count - 1) {
                outRect.set(0, 30, 0, 30);
            } else {
                outRect.set(0, 30, 0, 0);
            }
        }
    }
}
