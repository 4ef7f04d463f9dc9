/*
 * Lists plan items up to an end date and opens an item's detail on tap. onCreate reads the end
 * date from "endtime", or from a passed WorkItem together with its plan report key, then asks the
 * shared WeekPlanManager for plans. update refills the list from a MyplanBean or shows a String as
 * a toast. The activity registers as observer in onCreate and removes itself in onDestroy.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.adapter.MyplanAdapter;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.V2.works.weekplan.bean.MyplanBean;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkItem;
import com.taldarex.wuye.V2.works.weekplan.manager.WeekPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 更多工作: 截至 "endtime" 的全部计划事项; 推送打开时 ("work_item") 只列该计划单的事项
 */
public class MyMoreworksActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same list.
     */
    private final List<MyWeekDatasBean> mItems = new ArrayList<>();
    private MyplanAdapter mAdapter;
    private WeekPlanManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_more_works);
        ((TextView) findViewById(R.id.taldarex_title)).setText("更多工作");
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String endtime = getIntent().getStringExtra("endtime");
        String pkPlanreport = "";
        WorkItem workItem = (WorkItem) getIntent().getSerializableExtra("work_item");
        // A WorkItem overrides the "endtime" extra, taking its end date and narrowing the query to
        // its plan report; without one, the key stays empty.
        if (workItem != null) {
            endtime = workItem.enddate;
            pkPlanreport = workItem.pk_planreport;
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.more_works_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyplanAdapter(R.layout.new_myplan_item, mItems);
        mAdapter.setStardTime(endtime);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item opens its detail with "cando" set to true.
                startActivity(new Intent(MyMoreworksActivity.this, MyworkDetaileActivity.class)
                        .putExtra("work_datas_bean", mItems.get(position)).putExtra("cando", true));
            }
        });
        mManager = WeekPlanManager.getInstance();
        // Registered before the request is sent, so its reply reaches update.
        mManager.addObserver(this);
        showAtDialog();
        // Start time is left empty and plan type "0" is sent, with the end date and the optional
        // plan report key.
        mManager.getPlans("", endtime, pkPlanreport, "0");
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification from the shared manager closes the dialog, including replies to
        // requests made by other screens.
        dismissAtDialog();
        if (arg instanceof MyplanBean) {
            mItems.clear();
            if (((MyplanBean) arg).datas != null) {
                mItems.addAll(((MyplanBean) arg).datas);
            }
            mAdapter.notifyDataSetChanged();
            // The empty view shows when the reply has no items or a null datas list.
            findViewById(R.id.more_works_empty).setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (arg instanceof String) {
            // Other argument types only close the dialog.
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the shared manager from calling into a destroyed activity.
        mManager.deleteObserver(this);
    }
}
