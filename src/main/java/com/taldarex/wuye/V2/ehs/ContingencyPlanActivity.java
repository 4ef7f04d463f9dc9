/*
 * Shows a paged, pull-to-refresh list of contingency plans for one project, with a project picker
 * in a popup on the title and a type filter opened from the right title. One
 * ContingencyPlanManager makes every request and answers through update: a
 * ContingencyTypeResultBean is stored and triggers the first list request, a ContingencyPlanBean
 * fills the project picker once and then the plan list, and a String is shown as an error.
 * mPageNum, pk_project, pk_onetype and pk_accidenttype are the shared query state. Every path that
 * starts a new list sets mPageNum to 1 before calling queryContingencyPlan, and putData uses that
 * value to choose between replacing and appending rows.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.ContingencyPlanAdapter;
import com.taldarex.wuye.V2.ehs.adapter.MyProjectAdapter;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContingencyPlanActivity extends TaldarexBaseActivity implements Observer, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, AdapterView.OnItemClickListener {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView taldarex_title;

    /**
     * mPageNum is the next page to request; a value of 1 means the next response replaces the
     * list, and putData advances it after each non-empty page.
     */
    private int mPageNum, mPageSize;

    private ContingencyPlanAdapter mAdapter;
    View emptyView;

    private ContingencyPlanManager contingencyPlanManager;
    private ContingencyTypeResultBean planTypeBean;

    private CommonPopupWindow mCommonPopupWindow;
    /**
     * Given to MyProjectAdapter as the same list object, so it is filled in place and the popup
     * shows the change after notifyDataSetChanged.
     */
    private List<ContingencyPlanBean.ProjectDetailBean> projectDetails;
    private MyProjectAdapter myProjectAdapter;

    private ListView mPopListView;

    /**
     * Query filters sent with every request; the type keys come from the filter screen's result
     * and are cleared on refresh and on a project change.
     */
    private String pk_project = "", pk_onetype = "", pk_accidenttype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contingency_plan);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        List<ContingencyPlanBean.DetailsBean> list = new ArrayList<>();
        mAdapter = new ContingencyPlanAdapter(R.layout.item_contingency_plan, list);
        //设置布局，这里的是线性的
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        //设置item点击
        mAdapter.setOnItemClickListener(this);
        //设置刷新接听器
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置上滑加载接听器
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Starts hidden and is made visible only after the first response, so an empty-list
        // message does not appear while the first request is still running.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);

        projectDetails = new ArrayList<>();
        initPopWindow(taldarex_title, projectDetails);
    }

    private void initData() {
        mPageNum = 1;
        mPageSize = 10;

        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);
        // The loading dialog shown here is dismissed in update when a plan list or an error
        // arrives, not when the type result arrives.
        contingencyPlanManager.queryprojectinfo();
        showAtDialog();
    }

    //初始化popWindow悬浮框
    private void initPopWindow(TextView anchor, List<ContingencyPlanBean.ProjectDetailBean> projectDetails) {
        mCommonPopupWindow = new CommonPopupWindow(this, anchor, R.layout.examine_pop_wait, false, true);
        mPopListView = (ListView) mCommonPopupWindow.popView.findViewById(R.id.examine_pop_waitList);

        myProjectAdapter = new MyProjectAdapter(projectDetails, this);

        mPopListView.setOnItemClickListener(this);
        mPopListView.setAdapter(myProjectAdapter);
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Load-more is turned off while a refresh is pending and turned back on in putData once a
        // first page arrives.
        mAdapter.setEnableLoadMore(false);
        pk_onetype = "";
        pk_accidenttype = "";

        // Empty strings are passed here to match the type keys cleared just above.
        contingencyPlanManager.queryContingencyPlan(pk_project, "", "", String.valueOf(mPageNum), String.valueOf(mPageSize));
    }

    @Override
    public void onLoadMoreRequested() {
        // No increment is needed here, because putData already advanced mPageNum past the last
        // page it loaded.
        contingencyPlanManager.queryContingencyPlan(pk_project, pk_onetype, pk_accidenttype, String.valueOf(mPageNum), String.valueOf(mPageSize));
    }

    @Override
    public void update(Observable observable, Object obj) {
        if (observable instanceof ContingencyPlanManager) {
            if (obj instanceof ContingencyTypeResultBean) {
                planTypeBean = (ContingencyTypeResultBean) obj;

                // The plan list is requested only after the type data has arrived, using the
                // current filters and page.
                contingencyPlanManager.queryContingencyPlan(pk_project, pk_onetype, pk_accidenttype, String.valueOf(mPageNum), String.valueOf(mPageSize));
            } else if (obj instanceof ContingencyPlanBean) {
                dismissAtDialog();
                mSwipeRefreshLayout.setRefreshing(false);

                ContingencyPlanBean resultBean = (ContingencyPlanBean) obj;
                List<ContingencyPlanBean.ProjectDetailBean> projectDetail = resultBean.getProjectDetail();
                // The project list is filled only once, from the first response that carries
                // projects; the first project becomes pk_project and its name becomes the title.
                // Later responses leave the picker and the chosen project unchanged.
                if (projectDetails.size() == 0 && projectDetail != null && projectDetail.size() > 0) {
                    projectDetails.addAll(projectDetail);
                    myProjectAdapter.notifyDataSetChanged();

                    ContingencyPlanBean.ProjectDetailBean myProjectDetailBean = projectDetails.get(0);
                    pk_project = myProjectDetailBean.getPk_project();
                    taldarex_title.setText(myProjectDetailBean.getProject_name());
                }

                List<ContingencyPlanBean.DetailsBean> details = resultBean.getDetails();
                putData(details);
            } else if (obj instanceof String) {
                dismissAtDialog();
                mSwipeRefreshLayout.setRefreshing(false);

                String message = (String) obj;
                CommonToast.getInstance(message).show();

                // Marks the pending load-more as failed so the adapter stops waiting on it.
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreFail();
            }
        }
    }

    //处理数据
    private void putData(List detailsBeans) {
        // Read before the increment below, so isRefresh describes the request this response
        // answers.
        boolean isRefresh = mPageNum == 1;
        //判断是下拉刷新还是上滑加载
        int size = detailsBeans == null ? 0 : detailsBeans.size();
        // Example with mPageSize 10: a first page of 10 rows replaces the list, mPageNum becomes
        // 2, and loadMoreComplete allows another load. A next page of 4 rows is appended, mPageNum
        // becomes 3, and loadMoreEnd(false) ends paging. An empty page leaves mPageNum unchanged.
        if (size > 0) {
            mPageNum++;
        }

        if (isRefresh) {
            mAdapter.setNewData(detailsBeans);
        } else {
            if (size > 0) {
                mAdapter.addData(detailsBeans);
            }
        }
        //处理是否还有下一页
        if (size < mPageSize) {
            //没有下一页了
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            //成功获得更多数据
            mAdapter.loadMoreComplete();
        }

        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
        }

        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's DetailsBean is passed whole to the detail screen as an intent extra.
        ContingencyPlanBean.DetailsBean detailsBean = (ContingencyPlanBean.DetailsBean) adapter.getData().get(position);

        Intent intent = new Intent(this, ContingencyPlanDetailActivity.class);
        intent.putExtra("ContingencyDetailsBean", detailsBean);
        startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                finish();
                break;
            case R.id.taldarex_title:
                // The popup opens only after projects have been loaded into projectDetails.
                if (mCommonPopupWindow != null && projectDetails.size() > 0) {
                    mCommonPopupWindow.popupWindowShow(this, taldarex_title);
                }
                break;
            case R.id.taldarex_right_title:
                // The filter screen opens only with a non-empty type list; because it receives the
                // bean, it skips its own type request.
                if (planTypeBean == null) {
                    CommonToast.getInstance("未获取到类型数据").show();
                    return;
                }

                List<ContingencyTypeBean> typeDetail = planTypeBean.getTypeDetail();
                if (typeDetail == null) {
                    CommonToast.getInstance("未获取到类型数据").show();
                    return;
                }

                if (typeDetail.size() > 0) {
                    Intent intent = new Intent(this, ContingencyFilterTypeActivity.class);
                    intent.putExtra("planTypeBean", planTypeBean);
                    startActivityForResult(intent, 100);
                } else {
                    CommonToast.getInstance("未获取到类型数据").show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the startActivityForResult call in onClick. The filter screen
        // always attaches an intent when it returns RESULT_OK, so data is present here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPageNum = 1;
            pk_onetype = data.getStringExtra("pk_onetype");
            pk_accidenttype = data.getStringExtra("pk_accidenttype");

            // The spinner is set by hand because this reload does not come from a pull gesture;
            // update turns it off.
            mSwipeRefreshLayout.setRefreshing(true);
            contingencyPlanManager.queryContingencyPlan(pk_project, pk_onetype, pk_accidenttype, String.valueOf(mPageNum), String.valueOf(mPageSize));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes projectDetails because the popup's adapter shows that same list.
        ContingencyPlanBean.ProjectDetailBean projectDetailBean = projectDetails.get(position);
        pk_project = projectDetailBean.getPk_project();

        String project_name = projectDetailBean.getProject_name();
        // Type filters are cleared because they were chosen for the previous project.
        pk_onetype = "";
        pk_accidenttype = "";
        mPageNum = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        taldarex_title.setText(project_name);
        contingencyPlanManager.queryContingencyPlan(pk_project, pk_onetype, pk_accidenttype, String.valueOf(mPageNum), String.valueOf(mPageSize));
        mCommonPopupWindow.popupWindowDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager belongs to this activity alone; removing the observer stops it from keeping
        // the finished screen.
        contingencyPlanManager.deleteObserver(this);
    }
}
