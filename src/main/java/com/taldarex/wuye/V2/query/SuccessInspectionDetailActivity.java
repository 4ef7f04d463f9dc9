/*
 * Pages through one person's inspection tasks using the filters passed in the intent by the
 * previous page. request() sends the current page number to the shared SuccessHomeListManager.
 * update() appends each UnOrderXJListBean page to the adapter's list and advances the page
 * counter. The same request() runs again whenever the adapter asks for more. Tapping a row opens
 * its audit record by task key.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.adapter.UnOrderInspectionAdapter;
import com.taldarex.wuye.V2.query.bean.UnOrderXJListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 某人员的巡检任务(查询条件来自上一页), 点一行看审核记录
 */
public class SuccessInspectionDetailActivity extends TaldarexBaseActivity implements Observer {

    private List<NewInspectionPoolBean> listBeans = new ArrayList<>();
    private UnOrderInspectionAdapter listAdapter;
    private SuccessHomeListManager listManager;
    /**
     * Next page to ask for, starting at 0 and advanced only when a page arrives with data.
     */
    private int currenpage = 0;
    /**
     * Page size; a page shorter than this is taken as the last one.
     */
    private int pageSize = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_detail_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("userName"));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rlvDetail = findViewById(R.id.rlvDetail);
        rlvDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds listBeans itself, so appending to that list and notifying is enough to
        // show new rows.
        listAdapter = new UnOrderInspectionAdapter(R.layout.new_inspection_content_view, listBeans);
        rlvDetail.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SuccessInspectionDetailActivity.this, AuditRecordActivity.class);
                // Only the task key is passed on; the audit page loads the rest itself.
                intent.putExtra("mPk_taskbill", listBeans.get(position).pk_taskbill);
                startActivity(intent);
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page currenpage, which already points past the rows shown.
                request();
            }
        }, rlvDetail);
        listManager = SuccessHomeListManager.getInstance();
        listManager.addObserver(this);
        request();
    }

    private void request() {
        Intent i = getIntent();
        // All filters are re-read from the intent on every page, so each page uses the same query
        // as the first.
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), i.getStringExtra("querytype"),
                i.getStringExtra("pk_project"), i.getStringExtra("startdate"), i.getStringExtra("enddate"),
                i.getStringExtra("xjtype"), i.getStringExtra("gdtype"), i.getStringExtra("isfishing"),
                i.getStringExtra("billstatus"), i.getStringExtra("pk_user"), i.getStringExtra("timetype"));
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof UnOrderXJListBean) {
            // Example: 12 rows append and move to page 1 with loading still open; 5 rows append
            // and end loading; null appends nothing, keeps the page and ends loading.
            List<NewInspectionPoolBean> data = ((UnOrderXJListBean) arg).data;
            if (data != null) {
                listBeans.addAll(data);
                currenpage++;
            }
            if (data == null || data.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            listAdapter.notifyDataSetChanged();
        } else if (arg instanceof String) {
            // Any String from the shared manager is shown here, and loadMoreFail lets the user
            // retry the same page.
            CommonToast.getInstance((String) arg).show();
            listAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listManager.deleteObserver(this);
    }
}
