/*
 * Lists knowledge-base entries for one project, ten per page, with keyword search, a type filter
 * and pull-to-refresh. On start it asks ContingencyPlanManager for the projects and makes the
 * first one current. From then on every query goes through KnowledgeManager.requestList and uses
 * the shared page, keyword, knowledgeType and mPkProject fields. Replies arrive asynchronously
 * through update, which either fills the project popup or hands a page of entries to setListData.
 * page is the next page to request: it is reset to 1 before a fresh query and advanced only when a
 * reply carries items, so calls must keep that order.
 */
package com.taldarex.wuye.V2.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.EhsProjectListAdapter;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class KnowledgeActivity extends TaldarexBaseActivity implements Observer{

    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.et_input_keyword)
    EditText mEditText;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.swipe_refresh_knowledge)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_knowledge)
    RecyclerView mRecyclerView;

    /**
     * mPkProject stays empty until a project is known. While it is empty, the refresh, text and
     * Enter-key handlers never issue a query.
     */
    String mPkProject, keyword, knowledgeType;
    KnowledgeAdapter mKnowledgeAdapter;
    private ContingencyPlanManager contingencyPlanManager;
    private View emptyView;
    private CommonPopupWindow mProjectWindow;
    private EhsProjectListAdapter mProjectNameListAdapter;
    /**
     * The popup adapter is built on this list, and the popup's item click handler reads the tapped
     * project from it by position.
     */
    private List<EhsProject> mEhsProjects = new ArrayList<>();
    /**
     * page is the next page number to ask for, starting at 1. pageSize is also the threshold below
     * which setListData treats a reply as the last page.
     */
    int page=1, pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        popupWindow();
        showAtDialog();
        contingencyPlanManager.getEhsProjects();
    }

    /**
     * Both managers are observed here, before initData starts the first request, so the project
     * reply reaches update.
     */
    private void initView() {
        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);

        // KnowledgeManager is one shared instance that other screens also observe, which is why
        // update filters its notifications by argument type.
        KnowledgeManager.getInstance().addObserver(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mKnowledgeAdapter = new KnowledgeAdapter(R.layout.item_knowledge_layout);
        mRecyclerView.setAdapter(mKnowledgeAdapter);
        mKnowledgeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryList();
            }
        }, mRecyclerView);
        // The empty view is inflated against the list's parent so its layout params resolve, but
        // it is not attached. It is hidden until the first reply arrives.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mKnowledgeAdapter.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(mPkProject)) {
                    mRefreshLayout.setRefreshing(false);
                    return;
                }
                // Load-more is switched off during the refresh so a next-page request cannot run
                // alongside it. setListData turns it back on when the first page arrives.
                mKnowledgeAdapter.setEnableLoadMore(false);
                // No query is issued here directly. Clearing the search box fires afterTextChanged
                // with empty text, which resets page to 1 and calls queryList.
                initCondition();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // keyword follows every edit, but a non-empty keyword only searches when Enter is
                // pressed. Clearing the box searches at once with no keyword.
                keyword = s.toString();
                if (!TextUtils.isEmpty(mPkProject)) {
                    if (!TextUtils.isEmpty(s)) {
                        mIvDelete.setVisibility(View.VISIBLE);
                    } else {
                        mIvDelete.setVisibility(View.GONE);
                        page = 1;
                        queryList();
                    }
                }
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed whenever a project is chosen, even with an empty keyword, so
                // the key has no other effect. With no project chosen, the key falls through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(mPkProject)) {
                        if (!TextUtils.isEmpty(keyword)) {
                            page = 1;
                            queryList();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 初始化条件
     */
    private void initCondition() {
        // Resets the type filter and page, then clears the keyword. The cleared text reaches the
        // TextWatcher, which issues the page-1 query, so callers rely on this method to reload the
        // list.
        page = 1; knowledgeType ="";
        mEditText.setText("");
    }

    /**
     * The popup is anchored to the project name view. Picking an entry stores its key and name,
     * then reloads through initCondition.
     */
    private void popupWindow() {
        mProjectWindow = new CommonPopupWindow(this, mTvProjectName, R.layout.house_popwindow, false, true);
        final ListView projectName = (ListView) mProjectWindow.popView.findViewById(R.id.popwindow_listview);
        mProjectNameListAdapter = new EhsProjectListAdapter(mEhsProjects, this);
        projectName.setAdapter(mProjectNameListAdapter);
        projectName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProjectWindow.popupWindowDismiss();
                EhsProject ehsProject = mEhsProjects.get(position);
                mPkProject = ehsProject.PkProject;
                mTvProjectName.setText(ehsProject.ProjectName);
                initCondition();
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (o instanceof ContingencyPlanManager) {
            if (arg instanceof EhsProjectBean) {
                EhsProjectBean ehsProjectBean = (EhsProjectBean) arg;
                if (ehsProjectBean.getProjectDetail() == null || ehsProjectBean.getProjectDetail().size() <= 0) {
                    return;
                }
                EhsProject ehsProject = ehsProjectBean.getProjectDetail().get(0);
                mProjectNameListAdapter.addAll(ehsProjectBean.getProjectDetail());
                mPkProject = ehsProject.PkProject;
                mTvProjectName.setText(ehsProject.ProjectName);
                queryList();
            }
        } else if (o instanceof KnowledgeManager) {
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof KnowledgeItemBean) {
                KnowledgeItemBean itemBean = (KnowledgeItemBean) arg;
                itemBean.getNextPage();
                setListData(itemBean.getDatas());
            }
        }
    }

    /**
     * Trace with pageSize 10: at page 1, a reply of 10 items replaces the data, moves page to 2
     * and leaves load-more open. At page 2, a reply of 4 items is appended, page becomes 3, and
     * since 4 < 10 loading ends. An empty first reply keeps page at 1, replaces the list with the
     * empty reply and ends loading.
     */
    private void setListData(List datas) {
        boolean isRefresh = page==1;
        int size = datas == null ? 0 : datas.size();
        if (size > 0) {
            // Because page advances only on a non-empty reply, an empty page is requested again
            // rather than skipped.
            page++;
        }
        if (isRefresh) {
            mKnowledgeAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                mKnowledgeAdapter.addData(datas);
            }
        }
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mKnowledgeAdapter.loadMoreEnd(isRefresh);
        } else {
            mKnowledgeAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            mKnowledgeAdapter.setEnableLoadMore(true);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads all four filter fields at call time, so they must be set before calling. The reply
     * comes back through update.
     */
    private void queryList() {
        KnowledgeManager.getInstance().requestList(page, pageSize, keyword, knowledgeType, mPkProject);
    }

    /**
     * Click handler for the four views wired up by KnowledgeActivity_ViewBinding.
     */
    public void choiceView(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_choice:
                // Request code 1002 is matched in onActivityResult to pick up the chosen type.
                startActivityForResult(new Intent(this, KnowledgeTypeActivity.class), 1002);
                break;
            case R.id.tv_project_name:
                // The popup opens only when mEhsProjects, the list the popup adapter was built on,
                // is non-empty.
                if (mEhsProjects == null || mEhsProjects.size() <= 0) {
                    return;
                }
                mProjectWindow.popupWindowShow(this, mTvProjectName);
                break;
            case R.id.iv_delete:
                // Clearing the text also triggers the TextWatcher, which reloads page 1 with no
                // keyword when a project is selected.
                mEditText.setText("");
                mIvDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1002 && data != null) {
            // The chosen type keeps the current keyword and project; only the page restarts.
            knowledgeType = data.getStringExtra("pk_type");
            page = 1;
            queryList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from both observables, so the shared KnowledgeManager stops
        // holding and notifying it once it is gone.
        KnowledgeManager.getInstance().deleteObserver(this);
        contingencyPlanManager.deleteObserver(this);
    }
}
