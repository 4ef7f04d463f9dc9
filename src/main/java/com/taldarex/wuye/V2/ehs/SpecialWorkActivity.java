/*
 * Shows a paged, filterable list of special-work records for one project. It acts as an Observer
 * of two managers that deliver results asynchronously through update. At startup it subscribes to
 * both managers and requests the project list and the work-type list; the first project that
 * arrives becomes the selection and triggers the first list query. Every filter change (project,
 * type, time range, drawer state, pull-to-refresh, returning from a child screen) rewrites the
 * shared query fields, usually resets page to 1, and calls queryAccidentList, whose reply update
 * merges into mAccidentItems. page is the only paging cursor: update advances it after each
 * non-empty reply, so load-more just repeats the query.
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
import com.taldarex.wuye.Utils.DatesUtil;
import com.taldarex.wuye.Utils.GridItemUtil;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.EhsProjectListAdapter;
import com.taldarex.wuye.V2.ehs.adapter.GridAndTitleAdapter;
import com.taldarex.wuye.V2.ehs.adapter.SpecialWorkAdapter;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.ehs.bean.GridAndTitleBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialTypeBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkItem;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers with both managers in initData and unregisters in onDestroy, so update runs for
 * replies arriving between those two points.
 */
public class SpecialWorkActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Request codes separate the custom time picker from the create, edit and detail screens in
     * onActivityResult; an OK result from the latter resets the filters and reloads.
     */
    private static final int REQUEST_TIME_RANGE = 10001;
    private static final int REQUEST_SPECIAL_WORK = 201;
    TextView mTvProjectName;
    NiceSpinner mEhsType;
    NiceSpinner mEhsState;
    NiceSpinner mEhsTime;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;

    private SpecialWorkAdapter mAccidentAdapter;
    /**
     * Backing list shared with mAccidentAdapter; update clears it when page is 1, appends to it
     * otherwise, then notifies the adapter.
     */
    private List<SpecialWorkItem> mAccidentItems;
    private CommonPopupWindow mProjectWindow;
    private EhsProjectListAdapter mProjectNameListAdapter;
    /**
     * Handed to EhsProjectListAdapter; onChoice shows the popup only when this list is non-empty,
     * and the popup click reads the chosen project from it by position.
     */
    private List<EhsProject> mEhsProjects = new ArrayList<>();

    GridAndTitleAdapter mGridAndTitleAdapter;
    private List<GridAndTitleBean> mGridAndTitleBeans;
    View emptyView;
    // 时间筛选项
    List<String> dataset2 = new LinkedList<>(Arrays.asList(new String[]{"全部", "本日", "本周",
            "本月", "本年", "自定义"}));

    private ContingencyPlanManager contingencyPlanManager; // 仅为获取项目列表
    /**
     * The type spinner's listener indexes this list by the selected position, so its order must
     * match the entries attached to mEhsType in update.
     */
    private List<SpecialTypeBean.SpecialTypeItem> mTypeItems = new ArrayList<>();
    private String mPkProject;      //项目PK
    /**
     * pageSize and page go straight into getAccidentList; page starts at 1, is reset to 1 by each
     * filter change and is incremented by update after each non-empty page.
     */
    private int pageSize = 15;
    private int page = 1;  // 默认是1
    /**
     * Both bounds are cleared to null by time position 0 and by initCondition, and are set from
     * DatesUtil in choiceTime or from the picker's extras in onActivityResult.
     */
    private String mStartTime = null;   // 开始时间
    private String mEndTime = null;     // 结束时间
    private String pk_worktype = null;
    /**
     * isFinish and isMine are set by the drawer confirm in onChoice; when a drawer choice exists,
     * isMine is "Y" or "N".
     */
    private String isFinish = null;
    private String isMine = null;
    /**
     * Organisation key of the selected project, forwarded to the create screen along with
     * mPkProject.
     */
    private String pk_org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, which dereferences the bound views; initData runs
        // last so adapters and listeners exist before any manager reply is handled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // SpecialWorkManager is a shared singleton, while this ContingencyPlanManager instance is
        // private to the screen and used for the project list; both report back through update.
        SpecialWorkManager.getInstance().addObserver(this);
        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);

        // The loading dialog is dismissed at the top of update, by whichever reply arrives first.
        showAtDialog();
        getProjects();
    }

    /**
     * Fires both startup requests without waiting; their replies may arrive in either order and
     * update handles each one independently.
     */
    private void getProjects() {
        contingencyPlanManager.getEhsProjects(); //获取项目列表
        SpecialWorkManager.getInstance().getSpecialTypes(); //获取类型列表
    }

    private void initView() {
        mAccidentItems = new ArrayList<>();
        // 1. 初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAccidentAdapter = new SpecialWorkAdapter(R.layout.item_special_work_list, mAccidentItems);
        mRecyclerView.setAdapter(mAccidentAdapter);

        // 列表项点击监听
        mAccidentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialWorkItem workItem = mAccidentItems.get(position);
                String pk_specialwork = workItem.getPk_specialwork();
                String finish_state = workItem.getFinish_state();
                boolean show_button = TextUtils.equals("Y", workItem.getShow_button());
                // A record whose finish_state is the literal "自由" opens the edit screen when
                // show_button is "Y", and otherwise opens a detail view with no result; any other
                // state opens the detail screen for a result.
                if (TextUtils.equals(finish_state, "自由")) {
                    if (show_button) {
                        Intent intent = new Intent(SpecialWorkActivity.this, ChangeSpecialWorkActivity.class);
                        intent.putExtra("pk_specialwork", pk_specialwork);
                        intent.putExtra("pk_project", mPkProject);
                        // The edit screen also receives the current project key; an OK result
                        // resets the filters and reloads through onActivityResult.
                        startActivityForResult(intent, REQUEST_SPECIAL_WORK);
                        return;
                    } else {
                        Intent intent = new Intent(SpecialWorkActivity.this, SpecialWorkDetailActivity.class);
                        intent.putExtra("pk_specialwork", pk_specialwork);
                        SpecialWorkActivity.this.startActivity(intent);
                        return;
                    }
                }

                Intent intent = new Intent(SpecialWorkActivity.this, SpecialWorkDetailActivity.class);
                intent.putExtra("pk_specialwork", pk_specialwork);
                SpecialWorkActivity.this.startActivityForResult(intent, REQUEST_SPECIAL_WORK); //实时更新列表

            }
        });
        // Load-more reuses the current filters and the page value that update already advanced, so
        // it fetches the next page.
        mAccidentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryAccidentList();
            }
        }, mRecyclerView);

        // The empty view stays hidden until update gets a reply with no data.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAccidentAdapter.setEmptyView(emptyView);

        // 2 . 初始化侧滑类型
        mGridAndTitleBeans = new ArrayList<>();
        // Each drawer group carries a key ("state", "state_mine") that getChoiceInfo uses in its
        // map; onChoice reads the choices back by those exact keys.
        GridAndTitleBean bean = new GridAndTitleBean(StringUtil.getStringId(R.string.state), "state", GridItemUtil.speciaState());
        mGridAndTitleBeans.add(bean);
        GridAndTitleBean mineStateBean = new GridAndTitleBean(StringUtil.getStringId(R.string.mine_state), "state_mine", GridItemUtil.speciaMineState());
        mGridAndTitleBeans.add(mineStateBean);

        mGridAndTitleAdapter = new GridAndTitleAdapter(R.layout.item_grid_and_title, mGridAndTitleBeans);
        mSliding.setLayoutManager(new LinearLayoutManager(this));
        mSliding.setAdapter(mGridAndTitleAdapter);

        // 3. 初始化pop
        popupWindow();

        // 4 . 初始化条件
        mEhsTime.attachDataSource(dataset2);   //初始下拉数据
        mEhsTime.setText("全部");
        mEhsType.setText("类型");
        //类型
        mEhsType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mTypeItems, which update fills with the same entries it
                // attaches to this spinner.
                SpecialTypeBean.SpecialTypeItem item = mTypeItems.get(position);
                page = 1;
                pk_worktype = item.getPk_datadictionary();
                queryAccidentList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mEhsState.setText("状态");
        // 时间
        mEhsTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //5:自定义
                if (position == 5) {
                    if (Utils.isNetConnect(SpecialWorkActivity.this)) {
                        Intent intent = new Intent(SpecialWorkActivity.this, SelectTimeActivity.class);
                        startActivityForResult(intent, REQUEST_TIME_RANGE);
                    } else {
                        CommonToast.getInstance("没有网络").show();
                    }
                } else {
                    choiceTime(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh clears every filter except the project and reloads page 1; the
            // spinner keeps turning until update gets a SpecialWorkManager reply.
            @Override
            public void onRefresh() {
                initCondition();
                queryAccidentList();
            }
        });

    }

    /**
     * Maps a time-spinner position to DatesUtil bounds formatted by Utils.ymdLongParseString; for
     * example, position 3 sets the start and end of the current month, and position 0 clears both
     * bounds. Any unlisted position keeps the previous bounds but still resets page and queries.
     */
    private void choiceTime(int position) {
        // 0 全部 1 当天 2 本周 3 本月 4本年 5自定义
        page = 1;
        switch (position) {
            case 0:
                mStartTime = null;
                mEndTime = null;
                break;
            case 1:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getDayBegin().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getDayEnd().getTime());
                break;
            case 2:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfWeek().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfWeek().getTime());
                break;
            case 3:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfMonth().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfMonth().getTime());
                break;
            case 4:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfYear().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfYear().getTime());
                break;
        }
        queryAccidentList();
    }

    private void popupWindow() {
        // The popup hangs off the project-name view and lists mEhsProjects through
        // EhsProjectListAdapter.
        mProjectWindow = new CommonPopupWindow(this, this.mTvProjectName, R.layout.house_popwindow, false, true);
        ListView list = (ListView) mProjectWindow.popView.findViewById(R.id.popwindow_listview);
        mProjectNameListAdapter = new EhsProjectListAdapter(mEhsProjects, this);
        list.setAdapter(mProjectNameListAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a project switches mPkProject and pk_org, clears all other filters and
                // reloads from page 1.
                mProjectWindow.popupWindowDismiss();
                EhsProject bean = mEhsProjects.get(position);
                mPkProject = bean.PkProject;
                pk_org = bean.pk_org;
                mTvProjectName.setText(bean.ProjectName);
                initCondition();
                queryAccidentList();
            }
        });
    }

    /**
     * Resets the spinner labels and every query field except the project and pk_org; callers must
     * call queryAccidentList themselves afterwards.
     */
    private void initCondition() {
        mEhsTime.setText("全部");
        mEhsType.setText("类型");
        mEhsState.setText("状态");

        page = 1;
        mStartTime = null;
        mEndTime = null;
        pk_worktype = null;
        isFinish = null;
        isMine = null;
    }

    // 点击事件处理
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.ehs_project_name:
                // Keeps the popup closed until the project list has arrived.
                if (mEhsProjects != null && mEhsProjects.size() > 0) {
                    mProjectWindow.popupWindowShow(this, this.mTvProjectName);
                }
                break;
            case R.id.iv_normal_create:
                //新建特殊作业
                Intent createAbnormal = new Intent(this, SpecialWorkAddActivity.class);
                // mPkProject and pk_org are still null if this is tapped before the project-list
                // reply.
                createAbnormal.putExtra("pk_project", mPkProject);
                createAbnormal.putExtra("pk_org", pk_org);
                startActivityForResult(createAbnormal, REQUEST_SPECIAL_WORK);
                break;
            case R.id.normal_state:
                // 状态筛选弹窗
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                // 重置筛选条件
                mGridAndTitleAdapter.reset();
                break;
            case R.id.tv_confirm:
                // 1 关闭抽屉 等待选择状态
                mDrawerLayout.closeDrawer(Gravity.RIGHT);

                // 2 创建请求查询网络参数
                Map<String, String> choiceInfo = mGridAndTitleAdapter.getChoiceInfo();
                page = 1;
                // Example: with only a "state" choice s, isMine becomes "N" and isFinish becomes
                // s; with a "state_mine" choice m, isMine becomes "Y" and isFinish becomes m
                // whatever state holds. The chosen value also becomes the state spinner's label.
                String state = choiceInfo.get("state");
                String mine = choiceInfo.get("state_mine");
                if (TextUtils.isEmpty(state) && TextUtils.isEmpty(mine)) {
                    isFinish = null;
                    isMine = null;
                    mEhsState.setText("状态");
                } else {
                    isMine = TextUtils.isEmpty(choiceInfo.get("state_mine")) ? "N" : "Y";
                    isFinish = TextUtils.equals(isMine, "N") ? state : mine;
                    mEhsState.setText(isFinish);
                }
                queryAccidentList();
                break;
            case R.id.ehs_close_activity:
                //关闭页面
                finish();
                break;
            default:
                break;
        }

    }


    //处理请求结果
    @Override
    public void update(Observable o, Object arg) {
        // Every reply from either manager, of any type, dismisses the dialog.
        dismissAtDialog();
        if (o instanceof ContingencyPlanManager) {
            if (arg instanceof EhsProjectBean) {
                // 项目列表
                EhsProjectBean projectBean = (EhsProjectBean) arg;
                // An empty project list returns early, so no list query is sent.
                if (projectBean.getProjectDetail() == null || projectBean.getProjectDetail().size() <= 0) {
                    return;
                }
                // The first project becomes the default selection; pk_org follows the chosen project.
                EhsProject mEhsProject = projectBean.getProjectDetail().get(0);
                mProjectNameListAdapter.addAll(projectBean.getProjectDetail());
                mPkProject = mEhsProject.PkProject;
                pk_org = mEhsProject.pk_org;
                mTvProjectName.setText(mEhsProject.ProjectName);
                queryAccidentList();
            }
        } else if (o instanceof SpecialWorkManager) {
            // Stops the refresh indicator on any SpecialWorkManager reply, whether it is a list
            // page or the type list.
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof SpecialWorkBean) {
                SpecialWorkBean bean = (SpecialWorkBean) arg;
                String nextPage = bean.getNextPage();
                List<SpecialWorkItem> datas = bean.getDatas();
                // An empty reply on page 1 clears stale rows; on later pages the existing rows
                // stay and only load-more is ended; page is not advanced in either case.
                if (datas == null || datas.size() <= 0) {
                    if (page == 1) {
                        mAccidentItems.clear();
                        mAccidentAdapter.notifyDataSetChanged();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mAccidentAdapter.loadMoreEnd();
                } else {
                    // A blank nextPage marks the last page, so load-more is ended; otherwise the
                    // adapter is told it may ask again.
                    if (TextUtils.isEmpty(nextPage)) {
                        mAccidentAdapter.loadMoreEnd();
                    } else {
                        mAccidentAdapter.loadMoreComplete();
                    }
                    if (page == 1) {
                        mAccidentItems.clear();
                    }
                    mAccidentItems.addAll(datas);
                    mAccidentAdapter.notifyDataSetChanged();

                    // Advances only after a non-empty page, so the next load-more asks for the
                    // following page; for example, after page 1 arrives, page becomes 2.
                    page++;
                }

                // The adapter always receives the project key current at reply time, whether or
                // not the page had data.
                mAccidentAdapter.setPkProject(mPkProject);
            } else if (arg instanceof SpecialTypeBean) {
                SpecialTypeBean bean = (SpecialTypeBean) arg;
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    return;
                }
                // The entries are appended to mTypeItems, which the type spinner's listener
                // indexes by position.
                mTypeItems.addAll(bean.getData());
                mEhsType.attachDataSource(bean.getData());
                mEhsType.setText("类型");
            }
        }
    }

    /**
     * Sends the current project, type, paging, time and state fields; the result comes back
     * asynchronously through update.
     */
    private void queryAccidentList() {
        SpecialWorkManager.getInstance().getAccidentList(mPkProject, pk_worktype, pageSize,page, mStartTime, mEndTime, isFinish, isMine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the singleton's observer list, which would otherwise keep
        // referencing it after destruction.
        SpecialWorkManager.getInstance().deleteObserver(this);
        contingencyPlanManager.deleteObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns "start" and "end" extras; a cancelled picker or a null intent leaves
        // the filters unchanged.
        if (requestCode == REQUEST_TIME_RANGE && resultCode == RESULT_OK) {
            if (data != null) {
                page = 1;
                mStartTime = data.getStringExtra("start");
                mEndTime = data.getStringExtra("end");
                queryAccidentList();
            }
        } else if (requestCode == REQUEST_SPECIAL_WORK && resultCode == RESULT_OK) {
            initCondition();
            queryAccidentList();
        }

    }

}
