/*
 * Pages through one person's quality checks using the filters passed in the intent by the previous
 * page. request() sends the current page number to the shared SuccessHomeListManager. update()
 * appends each UnOrderPZListBean page to the adapter's list and moves the page counter on. The
 * same request() repeats whenever the adapter asks for more. Tapping a row opens its detail
 * screen.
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
import com.taldarex.wuye.V2.query.adapter.UnOrderQualityAdapter;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
import com.taldarex.wuye.V2.query.bean.UnOrderPZListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;

import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 某人员的品质检查单(查询条件来自上一页), 点一行看详情
 */
public class SuccessQualityDetailActivity extends TaldarexBaseActivity implements Observer {

    private List<UNOrderPZData> listBeans = new ArrayList<>();
    private UnOrderQualityAdapter listAdapter;
    private SuccessHomeListManager listManager;
    /**
     * Next page to ask for, starting at 0 and advanced only when a page brings data.
     */
    private int currenpage = 0;
    /**
     * Page size; fewer rows than this means the list has ended.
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
        // The adapter shares listBeans, so rows added to it appear after notifyDataSetChanged.
        listAdapter = new UnOrderQualityAdapter(R.layout.item_quality_unorder_list, listBeans);
        rlvDetail.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SuccessQualityDetailActivity.this, QualitySuccessDetailActivity.class);
                // The whole row object is handed to the detail page, together with the bill status
                // this list was filtered by.
                intent.putExtra("QualityData", listBeans.get(position));
                intent.putExtra("billstatus", getIntent().getStringExtra("billstatus"));
                startActivity(intent);
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests page currenpage, which already points past what is on screen.
                request();
            }
        }, rlvDetail);
        listManager = SuccessHomeListManager.getInstance();
        listManager.addObserver(this);
        request();
    }

    private void request() {
        Intent i = getIntent();
        // Every filter is re-read from the intent, so later pages repeat the first page's query.
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), i.getStringExtra("querytype"),
                i.getStringExtra("pk_project"), i.getStringExtra("startdate"), i.getStringExtra("enddate"),
                i.getStringExtra("xjtype"), i.getStringExtra("gdtype"), i.getStringExtra("isfishing"),
                i.getStringExtra("billstatus"), i.getStringExtra("pk_user"), i.getStringExtra("timetype"));
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof UnOrderPZListBean) {
            // Example: a full page of 12 appends, moves to the next page and keeps loading open; 7
            // rows append and end it; null ends it without moving the page.
            List<UNOrderPZData> data = ((UnOrderPZListBean) arg).data;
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
            // An error String from the shared manager is only toasted here; the load-more footer
            // is left in its current state.
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the singleton manager from notifying this page after it is gone.
        listManager.deleteObserver(this);
    }
}
