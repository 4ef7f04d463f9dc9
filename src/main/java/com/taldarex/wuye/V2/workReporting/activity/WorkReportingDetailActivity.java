/*
 * Shows one work report read-only. onCreate binds the views and builds a three-column photo grid.
 * initData then registers with a WorkReportingManager and asks it for the details of the report
 * and staff ids passed in the intent. The manager answers through the Observer callback update,
 * which fills the text fields from a WorkReportDetailBean and loads its attachment file paths into
 * the grid, or shows a String as a toast. The loading dialog is shown before the query and
 * dismissed on any callback, and the observer is removed in onDestroy.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.workReporting.adapter.AddDeleteItemBuilder;
import com.taldarex.wuye.V2.workReporting.adapter.PhotographAdapter;
import com.taldarex.wuye.V2.workReporting.bean.BilldocBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportDetailBean;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 工作上报明细
 */
public class WorkReportingDetailActivity extends TaldarexBaseActivity implements Observer {
    private static final String TAG = "WorkReporting";
    TextView name_tv;
    TextView time_tv;
    RecyclerView mRecyclerView;
    TextView project_tv;
    TextView department_tv;
    TextView begin_time_tv;
    TextView end_time_tv;
    TextView work_content_tv;
    TextView location_info_tv;
    TextView remarks_tv;
    LinearLayout pic_layout;
    //标题
    LinearLayout mTitle_layout;
    TextView taldarex_title;
    //适配器
    private PhotographAdapter photographAdapter;
    private List<String> picList;
    //工作上报管理类
    private WorkReportingManager workReportingManager;
    //工作上报主键
    private String pk_workreport;
    //进度加载条
    private LoadingCustomDialog loadingCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_reporting_detail);
        // Fills the view fields and the back-button click handler through
        // WorkReportingDetailActivity_ViewBinding; it must run before initView, which uses those
        // fields.
        ButterKnife.bind(this);
        // initView must come before initData: it creates loadingCustomDialog and the adapter that
        // initData and update rely on.
        initView();
        initData();
    }

    public void initView() {
        mTitle_layout.setBackground(null);
        taldarex_title.setText("工作上报");
        picList = new ArrayList<>();
        // picList is the list object handed to the adapter builder here, which is why putPicList
        // clears and refills it instead of assigning a new list.
        photographAdapter = new AddDeleteItemBuilder(this).setItemlayoutResId(R.layout.item_photograph_layout)
                .setData(picList)
                .create(PhotographAdapter.class);
        // Photos are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(photographAdapter);

        loadingCustomDialog = new LoadingCustomDialog(this);
    }

    public void initData() {
        Intent intent = getIntent();
        // Both ids come from the caller; the list screen puts the report key and the current
        // user's id under these names.
        pk_workreport = intent.getStringExtra("pk_workreport");
        String pk_staff = intent.getStringExtra("pk_staff");
        workReportingManager = new WorkReportingManager();
        // The observer is added before the query is sent so the manager's answer reaches update.
        workReportingManager.addObserver(this);
        loadingCustomDialog.show();
        workReportingManager.queryworkreprtdetails(pk_workreport, pk_staff);
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismissed before the type check, so the dialog closes for a detail bean, an error string
        // or any other argument.
        loadingCustomDialog.dismiss();
        if (arg instanceof WorkReportDetailBean) {
            WorkReportDetailBean workReportDetailBean = (WorkReportDetailBean) arg;
            name_tv.setText(workReportDetailBean.getStaffname());
            time_tv.setText(workReportDetailBean.getSubmittime());
            project_tv.setText(workReportDetailBean.getOrgname());
            department_tv.setText(workReportDetailBean.getDeptname());
            begin_time_tv.setText(workReportDetailBean.getWorkstarttime());
            end_time_tv.setText(workReportDetailBean.getWorkendtime());
            work_content_tv.setText(workReportDetailBean.getWorkcontent());
            location_info_tv.setText(workReportDetailBean.getWorkposition());
            remarks_tv.setText(workReportDetailBean.getMemo());

            putPicList(workReportDetailBean.getBilldoc());
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    /**
     * Replaces the photo paths with the srcfile of each attachment, in order. For example, two
     * attachments give two grid cells and make pic_layout visible, while a null or empty list
     * leaves picList empty and hides the whole section.
     */
    public void putPicList(List<BilldocBean> list) {
        picList.clear();
        if (list != null && list.size() > 0) {
            for (BilldocBean bean : list)
                picList.add(bean.getSrcfile());
            pic_layout.setVisibility(View.VISIBLE);
        } else
            pic_layout.setVisibility(View.GONE);
        // Runs in both branches, so the grid also drops old cells when the section is hidden.
        photographAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling update on this finished activity.
        workReportingManager.deleteObserver(this);
    }
}
