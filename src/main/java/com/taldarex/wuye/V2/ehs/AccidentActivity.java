/*
 * Shows a paged list of accident investigation records for one project, with filters by time, type
 * and state. On start it registers as observer of both managers, shows a waiting dialog and asks
 * for the project list. The first project in that reply becomes current and triggers the first
 * page query. The filter controls only write fields such as the times, type keys, isFinish, isMine
 * and page, which queryAccidentList sends as they stand. Replies from both managers come back
 * through update, which replaces or appends rows depending on page. Every filter change sets page
 * to 1 first, so its reply replaces the list instead of extending it.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.Personal.SelectTimeActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DatesUtil;
import com.taldarex.wuye.Utils.GridItemUtil;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.AccidentAdapter;
import com.taldarex.wuye.V2.ehs.adapter.EhsProjectListAdapter;
import com.taldarex.wuye.V2.ehs.adapter.GridAndTitleAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccidentBean;
import com.taldarex.wuye.V2.ehs.bean.AccidentItem;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.ehs.bean.GridAndTitleBean;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * @className: AccidentActivity
 * @packageName: com.taldarex.wuye.V2.ehs
 * @description: 意外伤亡事故调查列表
 */
public class AccidentActivity extends TaldarexBaseActivity implements Observer {
    TextView mTvProjectName;
    NiceSpinner mEhsType;
    NiceSpinner mEhsState;
    NiceSpinner mEhsTime;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;
    /**
     * Positions 0 to 4 map to the cases in choiceTime; position 5 opens the custom date range
     * screen instead.
     */
    List<String> dataset2 = new LinkedList<>(Arrays.asList("全部", "本日", "本周", "本月", "本年", "自定义"));
    private EhsProjectListAdapter mProjectNameListAdapter;
    private AccidentAdapter mAccidentAdapter;
    private CommonPopupWindow mProjectWindow;
    private List<EhsProject> mEhsProjects = new ArrayList<>();
    /**
     * The adapter is built on this same list instance, so clear and addAll here change what it
     * shows, followed by notifyDataSetChanged.
     */
    private List<AccidentItem> mAccidentItems;
    View emptyView;
    GridAndTitleAdapter mGridAndTitleAdapter;
    private List<GridAndTitleBean> mGridAndTitleBeans;
    private ContingencyPlanManager contingencyPlanManager;
    /**
     * Set from the first project in the reply or from a popup pick; mPkProject is the query key
     * and is required before a record can be created.
     */
    private String mPkProject, pk_org;
    /**
     * page is the next page to request: it starts at 1 and rises only after a non-empty reply.
     * With pageSize 15, a first reply of 15 rows leaves page at 2, so load-more asks for page 2
     * and appends.
     */
    private int pageSize = 15;
    private int page = 1;
    /**
     *  选择开始结束时间
      */
    private String mStartTime = null;
    private String mEndTime = null;
    /**
     *  子项Ⅱ Ⅲ
      */
    private String pk_onetype = null;
    /**
     * Filled from the type screen's result (request 100); null sends no type filter.
     */
    private String pk_accidenttype = null;
    /**
     *  是否结束 是否本人
      */
    private String isFinish = null;
    /**
     * Set only by the drawer's confirm button; null on both sends no state filter.
     */
    private String isMine = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_layout);
        // Binding must precede initView, which uses the bound views. initData comes after because
        // update touches the adapters that initView creates.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // AccidentManager is a shared instance while ContingencyPlanManager is owned here; both
        // observers are removed in onDestroy.
        AccidentManager.getInstance().addObserver(this);
        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);
        // The dialog is dismissed at the top of update on any notification from either manager.
        showAtDialog();
        getProjects();
    }

    private void getProjects() {
        contingencyPlanManager.getEhsProjects();
    }

    private void initView() {
        mAccidentItems = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAccidentAdapter = new AccidentAdapter(R.layout.item_accident_list, mAccidentItems);
        mRecyclerView.setAdapter(mAccidentAdapter);
        mAccidentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mAccidentItems, which is valid because it is the adapter's
                // own list.
                AccidentItem item = mAccidentItems.get(position);
                boolean isShowButton = TextUtils.equals("Y", item.getShow_button());
                String pkAddaccidentevent = item.getPk_accidentevent();
                Intent intent = new Intent(AccidentActivity.this, AccidentDetailActivity.class);
                intent.putExtra("pk_accidentevent", pkAddaccidentevent);
                // Records flagged "Y" open for a result (101), so an OK return clears the filters
                // and reloads from page 1; other records open without one.
                if (isShowButton) {
                    startActivityForResult(intent, 101);
                } else {
                    startActivity(intent);
                }
            }
        });
        mAccidentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the current filters and page, which update already advanced
                // past the last loaded page.
                queryAccidentList();
            }
        }, mRecyclerView);
        // Inflated with the parent only for layout params (not attached); it stays hidden until a
        // reply comes back empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAccidentAdapter.setEmptyView(emptyView);
        mGridAndTitleBeans = new ArrayList<>();
        // The keys "state" and "state_mine" are the ones tv_confirm reads back from getChoiceInfo.
        GridAndTitleBean stateBean = new GridAndTitleBean(StringUtil.getStringId(R.string.state), "state", GridItemUtil.accidentState());
        mGridAndTitleBeans.add(stateBean);
        GridAndTitleBean mineStateBean = new GridAndTitleBean(StringUtil.getStringId(R.string.mine_state), "state_mine", GridItemUtil.accidentState());
        mGridAndTitleBeans.add(mineStateBean);
        mGridAndTitleAdapter = new GridAndTitleAdapter(R.layout.item_grid_and_title, mGridAndTitleBeans);
        mSliding.setLayoutManager(new LinearLayoutManager(this));
        mSliding.setAdapter(mGridAndTitleAdapter);
        // Built after mAccidentAdapter exists, because the popup's click handler calls setPkOrg on
        // it.
        popupWindow();

        mEhsTime.attachDataSource(dataset2);
        mEhsTime.setText("时间");
        mEhsType.setText("类型");
        mEhsState.setText("状态");

        mEhsTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View view1, int i, long l) {
                // Position 5 is the custom range. Its dates come back through onActivityResult
                // with request REQUEST_CODE_SELECT_TIME_OPTION.
                if (i == 5) {
                    if (Utils.isNetConnect(AccidentActivity.this)) {
                        Intent intent = new Intent(AccidentActivity.this, SelectTimeActivity.class);
                        startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_TIME_OPTION);
                    } else {
                        CommonToast.getInstance("没有网络").show();
                    }
                } else {
                    choiceTime(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops every filter, resets the labels and reloads page 1.
                initCondition();
                queryAccidentList();
            }
        });
    }

    /**
     * Turns a spinner position into a date range. For example, position 2 sets the start and end
     * to the first and last day of this week, formatted by Utils.ymdLongParseString, while
     * position 0 nulls both so no date bound is sent. Any other position keeps the old range but
     * still resets page and queries.
     */
    private void choiceTime(int position) {
        page = 1;
        switch (position) {
            case 0://全部
                mStartTime = null;
                mEndTime = null;
                break;
            case 1://本日
                mStartTime = Utils.ymdLongParseString(DatesUtil.getDayBegin().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getDayEnd().getTime());
                break;
            case 2://本周
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfWeek().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfWeek().getTime());
                break;
            case 3://本月
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfMonth().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfMonth().getTime());
                break;
            case 4://本年
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfYear().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfYear().getTime());
                break;
        }
        queryAccidentList();
    }

    private void popupWindow() {
        // The popup is anchored under the project name view and lists mEhsProjects through its
        // adapter.
        mProjectWindow = new CommonPopupWindow(this, mTvProjectName, R.layout.house_popwindow, false, true);
        ListView listView = (ListView) mProjectWindow.popView.findViewById(R.id.popwindow_listview);
        mProjectNameListAdapter = new EhsProjectListAdapter(mEhsProjects, this);
        listView.setAdapter(mProjectNameListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mProjectWindow.popupWindowDismiss();
                // Picking a project resets all filters before the reload, so old filters never
                // apply to the new project.
                EhsProject project = mEhsProjects.get(i);
                mPkProject = project.PkProject;
                pk_org = project.pk_org;
                mTvProjectName.setText(project.ProjectName);
                mAccidentAdapter.setPkOrg(pk_org);
                initCondition();
                queryAccidentList();
            }
        });
    }

    /**
     * Only clears state and labels; each caller runs its own query afterwards.
     */
    private void initCondition() {
        mEhsTime.setText("时间");
        mEhsType.setText("类型");
        mEhsState.setText("状态");
        page = 1;
        mStartTime = null;
        mEndTime = null;
        pk_onetype = null;
        pk_accidenttype = null;
        isFinish = null;
        isMine = null;
    }

    /**
     * Click handler for the views wired in AccidentActivity_ViewBinding, dispatching on view id.
     */
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.ehs_project_name:
                // The project popup opens only once projects are present in mEhsProjects.
                if (mEhsProjects != null && mEhsProjects.size() > 0) {
                    mProjectWindow.popupWindowShow(this, mTvProjectName);
                }
                break;
            case R.id.normal_type:
                // Request 100 returns the pk_onetype, pk_accidenttype and type_name extras read in
                // onActivityResult.
                startActivityForResult(new Intent(this, ContingencyFilterTypeActivity.class), 100);
                break;
            case R.id.normal_state:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_normal_create:
                // Creating needs a current project; the OK result (101) clears filters and
                // reloads.
                if (TextUtils.isEmpty(mPkProject)) {
                    CommonToast.getInstance("未获取到项目数据").show();
                    return;
                }
                Intent intent = new Intent(this, AddAccidentActivity.class);
                intent.putExtra("pk_org", pk_org);
                intent.putExtra("pk_project", mPkProject);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_confirm:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // Maps the drawer choice onto two query fields. With only "state" set, isMine is
                // "N" and isFinish takes that value. With "state_mine" set, isMine is "Y" and
                // isFinish takes the mine value, ignoring state. With neither set, both are null
                // and the label returns to its placeholder.
                Map<String, String> choiceInfo = mGridAndTitleAdapter.getChoiceInfo();
                page = 1;
                String state = choiceInfo.get("state");
                String mine = choiceInfo.get("state_mine");
                if (TextUtils.isEmpty(state) && TextUtils.isEmpty(mine)) {
                    //全部情况下
                    isFinish = null;
                    isMine = null;
                    mEhsState.setText("状态");
                } else {
                    //筛选时候 只有一个选中
                    String flag = TextUtils.isEmpty(choiceInfo.get("state_mine")) ? "N" : "Y";
                    isMine = flag;
                    if (TextUtils.equals(flag, "N")) {
                        //全部 未处理 已处理
                        isFinish = state;
                    } else {
                        //本人  未完成  已完成
                        isFinish = mine;
                    }
                    mEhsState.setText(isFinish);
                }
                queryAccidentList();
                break;
            case R.id.tv_reset:
                // Clears only the drawer's selection; isFinish and isMine stay as they are until
                // confirm is pressed.
                mGridAndTitleAdapter.reset();
                break;
        }
    }


    @Override
    public void update(Observable observable, Object o) {
        dismissAtDialog();
        if (observable instanceof ContingencyPlanManager) {// 获取项目
            if (o instanceof EhsProjectBean) {
                EhsProjectBean bean = (EhsProjectBean) o;
                // Only the first project is chosen automatically. A null or empty project list
                // leaves mPkProject null and sends no list query.
                if (bean.getProjectDetail() != null && bean.getProjectDetail().size() > 0) {
                    EhsProject project = bean.getProjectDetail().get(0);
                    mProjectNameListAdapter.addAll(bean.getProjectDetail());
                    mPkProject = project.PkProject;
                    pk_org = project.pk_org;
                    mAccidentAdapter.setPkOrg(pk_org);
                    mTvProjectName.setText(project.ProjectName);
                    queryAccidentList();
                }
            }
        } else if (observable instanceof AccidentManager) {// 获取意外伤亡事故列表
            // The refresh spinner stops for any list notification, even one whose payload is not
            // an AccidentBean.
            mRefreshLayout.setRefreshing(false);
            if (o instanceof AccidentBean) {
                AccidentBean bean = (AccidentBean) o;
                String nextPage = bean.getNextPage();
                List<AccidentItem> datas = bean.getDatas();
                if (datas != null && datas.size() > 0) {
                    // An empty nextPage marks the last page, so loadMoreEnd stops further load
                    // requests; otherwise loadMoreComplete allows the next one.
                    if (TextUtils.isEmpty(nextPage)) {
                        mAccidentAdapter.loadMoreEnd();
                    } else {
                        mAccidentAdapter.loadMoreComplete();
                    }
                    // page 1 means a fresh query, so old rows are dropped; later pages append.
                    if (page == 1) {
                        mAccidentItems.clear();
                    }
                    mAccidentItems.addAll(datas);
                    mAccidentAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty first page clears the list. An empty later page keeps the rows
                    // already shown and only ends load-more.
                    if (page == 1) {
                        mAccidentItems.clear();
                        mAccidentAdapter.notifyDataSetChanged();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mAccidentAdapter.loadMoreEnd();
                }
            }
        }
    }

    private void queryAccidentList() {
        // Null fields here are the "no filter" values set by initCondition. The reply arrives
        // later through update.
        AccidentManager.getInstance().getAccidentList(mPkProject, pk_onetype,
                pk_accidenttype, pageSize, page, mStartTime, mEndTime, isFinish, isMine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching keeps the shared AccidentManager from calling update on a destroyed activity.
        AccidentManager.getInstance().deleteObserver(this);
        contingencyPlanManager.deleteObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The custom range from SelectTimeActivity replaces both times and restarts from page 1.
        if (requestCode == Constants.REQUEST_CODE_SELECT_TIME_OPTION && resultCode == RESULT_OK && data != null) {
            page = 1;
            mStartTime = data.getStringExtra("start");
            mEndTime = data.getStringExtra("end");
            queryAccidentList();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            page = 1;
            pk_onetype = data.getStringExtra("pk_onetype");
            pk_accidenttype = data.getStringExtra("pk_accidenttype");
            String type_name = data.getStringExtra("type_name");
            // The type label changes only when a name comes back; the keys are applied either way.
            if (!TextUtils.isEmpty(type_name)) {
                mEhsType.setText(type_name);
            }
            queryAccidentList();
        } else if (requestCode==101&&resultCode==RESULT_OK){
            initCondition();
            queryAccidentList();
        }
    }
}
