/*
 * Shows a paged, filterable list of entry or exit bills, in normal or audit mode as chosen by the
 * "enter" and "audit" intent extras. onCreate binds views, initView sets up the spinners, adapter
 * and listeners, and initData subscribes to an EnterExitManager and asks it for projects. Every
 * manager result comes back through update(): a ProjectResult fills the project spinner and loads
 * page one, an EnterListInfo goes to setData, and a String is shown as a toast. Every filter
 * change, refresh, returned form or EventBus event first sets mPage, then calls
 * requestDocumentsData, which sends the current filter fields. pk_bill carries the tapped bill
 * from onItemChildClick to the dialog callback oPinionListener.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Personal.SelectTimeActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterExitAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.EnterListInfo;
import com.taldarex.wuye.V2.enter_exit.bean.ProjectInfoBean;
import com.taldarex.wuye.V2.enter_exit.bean.ProjectResult;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.OpinionAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进出场 列表
 */

public class EnterExitDocumentsActivity extends TaldarexBaseActivity implements Observer, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OpinionAlertDialog.OpinionListener {

    private static final String TAG = "EnterExitDocumentsActiv";
    NiceSpinner mProjectSpinner;
    NiceSpinner mEhsState;
    NiceSpinner mEhsTime;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    ImageView mIvCreate;
    TextView mRightTitle;
    View emptyView;
    /**
     * Next page to request: it starts at 1, every filter change or refresh resets it to 1, and
     * only setData advances it, when a page returns rows.
     */
    private int mPage = 1;
    /**
     * Also the last-page test in setData: a page with fewer rows than this ends loading more.
     */
    private int mPageSize = 15;
    private EnterExitAdapter enterExitAdapter;
    private EnterExitManager enterExitManager;
    private String pk_project;
    /**
     * State filter sent to the server: empty for no filter, "N" or "Y" in audit mode, and
     * otherwise the chosen label text itself.
     */
    private String mState;
    /**
     * Start and end of the time filter; both stay null until SelectTimeActivity returns a range.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Labels for the state spinner, replaced in initView to suit the mode; the state listener
     * looks labels up by spinner position, so this must be the same list that is attached.
     */
    private List<String> states = new LinkedList<>(Arrays.asList("全部", "自由", "审核中", "已审核"));
    /**
     * Projects from the manager with an extra "全部" entry at index 0, so spinner positions map
     * straight to indexes here.
     */
    private List<ProjectInfoBean> mProjects = new ArrayList<>();
    private OpinionAlertDialog opinionAlertDialog;
    /**
     * Key of the bill whose pass or reject button was tapped last; onItemChildClick sets it and
     * oPinionListener sends it.
     */
    private String pk_bill = "";
    boolean mIsEnter;
    boolean mIsAudit;
    /**
     * Shared by the create and edit form screens; an OK result from either reloads page one.
     */
    private final int REQUEST_ADD_FORM = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_exit_doucuments);
        // Lets refreshData receive posted strings; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Must come before initView, which uses the bound view fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        enterExitManager = new EnterExitManager();
        // Subscribing before the first request ensures the project result reaches update().
        enterExitManager.addObserver(this);
        // The loading dialog is closed in update() when a bill list or message arrives, or when
        // no projects arrive.
        showAtDialog();
        enterExitManager.requestProjects();
    }

    private void initView() {
        mIsEnter = getIntent().getBooleanExtra("enter", false);
        mIsAudit = getIntent().getBooleanExtra("audit", false);
        opinionAlertDialog = new OpinionAlertDialog(this);
        opinionAlertDialog.setOnClickListener(this);
        // Audit mode uses three labels that map to the "N"/"Y" codes and hides the create button,
        // since audit users only review bills.
        if (mIsAudit) {
            states = new LinkedList<>(Arrays.asList("全部", "未审核", "已审核"));
            mIvCreate.setVisibility(View.GONE);
            if (mIsEnter) {
                mRightTitle.setText("进场审核");
            } else {
                mRightTitle.setText("退场审核");
            }
        } else {
            states = new LinkedList<>(Arrays.asList("全部", "自由", "审核中", "已审核"));
            mIvCreate.setVisibility(View.VISIBLE);
            if (mIsEnter) {
                mRightTitle.setText("进场");
            } else {
                mRightTitle.setText("退场");
            }
        }
        mProjectSpinner.setText("全部");
        mEhsState.setText("状态");
        mEhsTime.setText("时间");
        mEhsState.attachDataSource(states);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        enterExitAdapter = new EnterExitAdapter(R.layout.item_enter_exit_layout);
        enterExitAdapter.setPath(mIsEnter);
        enterExitAdapter.setIsAudit(mIsAudit);
        mRecyclerView.setAdapter(enterExitAdapter);
        enterExitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage was already advanced by setData, so this fetches the next page.
                requestDocumentsData();
            }
        }, mRecyclerView);
        // The parent is passed only for layout parameters; false keeps the view detached until the
        // adapter shows it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        enterExitAdapter.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Turning load-more off during a pull refresh keeps the footer from firing a
                // second request at the same time; setData turns it on again once page one
                // arrives.
                enterExitAdapter.setEnableLoadMore(false);
                requestDocumentsData();
            }
        });
        mProjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPage = 1;
                // Position 0 is the prepended "全部" entry, which has no project key set, so
                // choosing it sends that unset key.
                pk_project = mProjects.get(position).getPk_project();
                showAtDialog();
                requestDocumentsData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mEhsState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPage = 1;
                String state = states.get(position);
                // Audit mode maps labels to codes: "未审核" to "N", "已审核" to "Y", anything else to no
                // filter.
                if (mIsAudit) {
                    if (state.equals("未审核")) {
                        mState = "N";
                    } else if (state.equals("已审核")) {
                        mState = "Y";
                    } else {
                        mState = "";
                    }
                } else {
                    // Normal mode sends the label text unchanged, except that "全部" clears the
                    // filter.
                    if (state.equals("全部")) {
                        mState = "";
                    } else {
                        mState = state;
                    }
                }

                showAtDialog();
                requestDocumentsData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The time spinner opens no popup of its own; a tap goes to onChoice, which starts
        // SelectTimeActivity instead.
        mEhsTime.setShowPopupWindow(false);
        enterExitAdapter.setOnItemClickListener(this);
        enterExitAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Click handler that the binding class attaches to the time, create and back views.
     */
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.normal_time:
                Intent i = new Intent(this, SelectTimeActivity.class);
                startActivityForResult(i, Constants.REQUEST_CODE_SELECT_TIME_OPTION);
                break;
            case R.id.iv_normal_create:
                // Form screens receive the project list, so creating a bill is refused until
                // projects have loaded.
                if (mProjects != null && mProjects.size() > 0) {
                    if (mIsEnter) {
                        Intent intent = new Intent(this, AddEnterFormActivity.class);
                        intent.putExtra("Projects", (Serializable) mProjects);
                        startActivityForResult(intent, REQUEST_ADD_FORM);
                    } else {
                        Intent intent = new Intent(this, AddExitFormActivity.class);
                        intent.putExtra("Projects", (Serializable) mProjects);
                        startActivityForResult(intent, REQUEST_ADD_FORM);
                    }
                } else {
                    CommonToast.getInstance("请先获取项目信息").show();
                }
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EnterExitManager) {
            if (arg instanceof ProjectResult) {
                mProjects = ((ProjectResult) arg).getProjectDetail();
                // A null or empty list leaves the spinner empty and no bill list is ever
                // requested.
                if (mProjects!= null && mProjects.size()>0){
                    ProjectInfoBean projectInfoBean = new ProjectInfoBean();
                    projectInfoBean.setProject_name("全部");
                    mProjects.add(0, projectInfoBean);
                    mProjectSpinner.attachDataSource(mProjects);
                    // The first load uses entry 0, the same as choosing "全部".
                    pk_project = mProjects.get(0).getPk_project();
                    requestDocumentsData();
                } else {
                    dismissAtDialog();
                }
            } else if (arg instanceof EnterListInfo) {
                dismissAtDialog();
                mRefreshLayout.setRefreshing(false);
                EnterListInfo info = (EnterListInfo) arg;
                setData(info.getDatas());
            } else if (arg instanceof String) {
                dismissAtDialog();
                mRefreshLayout.setRefreshing(false);
                CommonToast.getInstance((String) arg).show();
                if (arg.equals("通过成功") || arg.equals("驳回成功")) {
                    mPage = 1;
                    mRefreshLayout.setRefreshing(true);
                    requestDocumentsData();
                } else {
                    enterExitAdapter.setEnableLoadMore(true);
                    enterExitAdapter.loadMoreFail();
                }
            }
        }
    }

    /**
     * Sends every current filter field; callers set mPage beforehand.
     */
    public void requestDocumentsData() {
        enterExitManager.requestDocument(mPage, mPageSize, pk_project, mState, mStartTime, mEndTime, mIsEnter, mIsAudit);
    }

    /**
     * For example, with a page size of 15, page 1 returning 15 rows replaces the list, moves mPage
     * to 2 and leaves load-more open. Page 2 returning 4 rows appends them, moves mPage to 3 and
     * ends load-more. A refresh returning 0 rows leaves mPage at 1 and clears the list.
     */
    private void setData(List datas) {
        boolean isRefresh = mPage == 1;
        int size = datas == null ? 0 : datas.size();
        if (size > 0) {
            mPage++;
        }
        if (isRefresh) {
            enterExitAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                enterExitAdapter.addData(datas);
            }
        }
        if (size < mPageSize) {//最后一页
            // Passing isRefresh hides the "no more" footer when even the first page is short.
            enterExitAdapter.loadMoreEnd(isRefresh);
        } else {
            enterExitAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            enterExitAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_SELECT_TIME_OPTION) {
            // The time spinner's look is reset whether the picker returned a range or was
            // cancelled; a cancel keeps the previous time filter.
            mEhsTime.setTextColor(ActivityCompat.getColor(this, R.color.v2_order_text_color_999));
            mEhsTime.setRightDrawable(R.mipmap.workflow_screen_nor);
            if (data == null || resultCode != RESULT_OK) {
                return;
            }
            mPage = 1;
            String start = data.getStringExtra("start");
            String end = data.getStringExtra("end");
            mStartTime = start;
            mEndTime = end;
            showAtDialog();

            requestDocumentsData();
        } else if (requestCode == REQUEST_ADD_FORM) {
            // Only a saved form (RESULT_OK) reloads; a cancelled form leaves the list as it is.
            if (resultCode == RESULT_OK) {
                mPage = 1;
                showAtDialog();
                requestDocumentsData();
            }
        }
    }

    /**
     * Bills in the "自由" state open an editable form for a result so that saving reloads the list;
     * bills in other states open a read-only detail screen with the audit flag and the state.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<EnterItemBean> datas = enterExitAdapter.getData();
        EnterItemBean bean = datas.get(position);
        String billstate = bean.getBillstate();
        if (mIsEnter) {
            String pk_inbill = bean.getPk_inbill();
            if (billstate.equals("自由")) {
                if (mProjects != null && mProjects.size() > 0) {
                    Intent intent = new Intent(this, UpdateEnterFormActivity.class);
                    intent.putExtra("pk_inbill", pk_inbill);
                    intent.putExtra("Projects", (Serializable) mProjects);
                    startActivityForResult(intent, REQUEST_ADD_FORM);
                } else {
                    CommonToast.getInstance("请先获取项目信息").show();
                }
            } else {
                Intent intent = new Intent(this, EnterFormDetailActivity.class);
                intent.putExtra("pk_inbill", pk_inbill);
                intent.putExtra("isAudit", mIsAudit);
                intent.putExtra("billstate", billstate);
                startActivity(intent);
            }
        } else {
            String pk_outbill = bean.getPk_outbill();
            if (billstate.equals("自由")) {
                if (mProjects != null && mProjects.size() > 0) {
                    Intent intent = new Intent(this, UpdateExitFormActivity.class);
                    intent.putExtra("pk_outbill", pk_outbill);
                    intent.putExtra("Projects", (Serializable) mProjects);
                    startActivityForResult(intent, REQUEST_ADD_FORM);
                } else {
                    CommonToast.getInstance("请先获取项目信息").show();
                }
            } else {
                Intent intent = new Intent(this, ExitFormDetailActivity.class);
                intent.putExtra("pk_outbill", pk_outbill);
                intent.putExtra("isAudit", mIsAudit);
                intent.putExtra("billstate", billstate);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(String message) {
        // Other posted strings are ignored; this one reloads page one without showing the loading
        // dialog.
        if ("刷新审核列表".equals(message)) {
            mPage = 1;
            requestDocumentsData();
        }
    }

    /**
     * Records which bill was tapped and sets the dialog to pass or reject from the button id; the
     * dialog later calls oPinionListener, which uses pk_bill.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<EnterItemBean> datas = enterExitAdapter.getData();
        EnterItemBean bean = datas.get(position);
        if (mIsEnter) {
            pk_bill = bean.getPk_inbill();
        } else {
            pk_bill = bean.getPk_outbill();
        }
        switch (view.getId()) {
            case R.id.tv_pass:
                opinionAlertDialog.setPass(true);
                break;
            case R.id.tv_un_pass:
                opinionAlertDialog.setPass(false);
                break;
        }
        opinionAlertDialog.setIsEnter(mIsEnter);
        opinionAlertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops manager callbacks and EventBus events from reaching a destroyed activity.
        enterExitManager.deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void oPinionListener(boolean isPass, String evalreason, String evalgrade) {
        showAtDialog();
        if (isPass) {
            enterExitManager.inAndOutBillAudit(pk_bill, "Y", evalreason, evalgrade);
        } else {
            enterExitManager.inAndOutBillAudit(pk_bill, "N", evalreason, evalgrade);
        }

    }
}
