/*
 * Shows a paged list of work orders for one user, filtered by the query values passed in the
 * launching Intent, with two tabs that switch the isfishing filter. onCreate reads the extras,
 * binds the views, highlights the tab that matches isfishing and asks SuccessHomeListManager for
 * page 0, registering as its Observer. Results come back through update: a UnOrderWorkListBean
 * fills or extends the list, and a String is shown as a toast. Tapping a row opens
 * WorkOrderDetailActivity for that bill. currenpage is the page counter shared by the request
 * calls and the result handler.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.adapter.UnOrderWorkListAdapter;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkData;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SuccessWorkDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private RecyclerView rlvWorkDetail;
    /**
     * Backing list owned by listAdapter; it is changed in place and then notifyDataSetChanged is
     * called, so it must not be swapped for a new list after initView.
     */
    private List<UnOrderWorkData> listUnOrderBeans;
    private UnOrderWorkListAdapter listAdapter;
    private LinearLayout llQueryOne;
    private LinearLayout llQueryTwo;
    private TextView tvQueryOne;
    private View queryOneLine;
    private TextView tvQueryTwo;
    private View queryTwoLine;

    private SuccessHomeListManager listManager;

    private String querytype;
    private String pk_project;
    private String startdate;
    private String enddate;
    private String xjtype;
    private String gdtype;
    private String isfishing;
    private String billstatus = "";
    private String pk_user;
    private String userName = "";
    /**
     * Index of the next page to ask for; starts at 0, is reset to 0 on a tab switch and goes up by
     * one after every non-empty page.
     */
    private int currenpage = 0;
    /**
     * Rows per request; also the threshold that decides whether more pages may exist.
     */
    private int pageSize = 12;
    /**
     * Never reassigned here, so every request sends an empty timetype.
     */
    private String timetype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_work_detail);

        // Extras must be read first: initView puts userName into the title, updateTab tests
        // isfishing and initData sends all the filters.
        getIntentData();
        initView();
        // Runs after initView because it restyles the tab views found there.
        updateTab();
        // Last, so listAdapter already exists when a result reaches setUnOrderWorkData.
        initData();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.id);
        tvTitle.setText(userName);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listUnOrderBeans = new ArrayList<>();
        rlvWorkDetail = findViewById(R.id.rlvWorkDetail);
        rlvWorkDetail.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new UnOrderWorkListAdapter(R.layout.item_work_unorder_list, listUnOrderBeans);
        rlvWorkDetail.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only pk_bill and entitytypeid are copied into the item handed to the detail
                // screen; position can index listUnOrderBeans because that is the adapter's own
                // list.
                Intent intent = new Intent(SuccessWorkDetailActivity.this, WorkOrderDetailActivity.class);
                WorkOrdersInfoItem info = new WorkOrdersInfoItem();
                info.setPk_bill(listUnOrderBeans.get(position).pk_bill);
                info.setEntitytypeid(listUnOrderBeans.get(position).entitytypeid);
                intent.putExtra("view_detail", info);
                intent.putExtra("my_order_ismyrepair", true);
                startActivity(intent);
            }
        });

        llQueryOne = findViewById(R.id.llQueryOne);
        llQueryOne.setOnClickListener(this);

        llQueryTwo = findViewById(R.id.llQueryTwo);
        llQueryTwo.setOnClickListener(this);


        tvQueryOne = findViewById(R.id.tvQueryOne);
        queryOneLine = findViewById(R.id.queryOneLine);

        tvQueryTwo = findViewById(R.id.tvQueryTwo);
        queryTwoLine = findViewById(R.id.queryTwoLine);
    }

    private void getIntentData() {
        querytype = getIntent().getStringExtra("querytype");
        pk_project = getIntent().getStringExtra("pk_project");
        startdate = getIntent().getStringExtra("startdate");
        enddate = getIntent().getStringExtra("enddate");
        xjtype = getIntent().getStringExtra("xjtype");
        gdtype = getIntent().getStringExtra("gdtype");
        isfishing = getIntent().getStringExtra("isfishing");
        billstatus = getIntent().getStringExtra("billstatus");
        pk_user = getIntent().getStringExtra("pk_user");
        userName = getIntent().getStringExtra("userName");
    }

    private void updateTab() {
        // Any value other than "Y" selects the second tab; the styling matches what onClick
        // applies for each tab.
        if (isfishing.equals("Y")) {
            tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
            tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
            queryOneLine.setVisibility(View.VISIBLE);
            queryTwoLine.setVisibility(View.INVISIBLE);
        } else {
            tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
            tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
            queryTwoLine.setVisibility(View.VISIBLE);
            queryOneLine.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        listManager = SuccessHomeListManager.getInstance();
        // Asks for page 0 with 12 rows; pk_user narrows the query to the user whose name is in the
        // title.
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
        listManager.addObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llQueryOne:
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
                queryOneLine.setVisibility(View.VISIBLE);
                queryTwoLine.setVisibility(View.INVISIBLE);

                isfishing = "Y";
                billstatus = "";
                // Resetting to 0 makes setUnOrderWorkData clear the previous tab's rows when this
                // tab's first result arrives.
                currenpage = 0;
                listManager.request(String.valueOf(0), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
                break;
            case R.id.llQueryTwo:
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
                queryTwoLine.setVisibility(View.VISIBLE);
                queryOneLine.setVisibility(View.INVISIBLE);

                isfishing = "N";
                billstatus = "yjd";
                currenpage = 0;
                listManager.request(String.valueOf(0), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);

                break;
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from the list manager are handled; the payload type decides the
        // action, and a String is shown to the user as a message.
        if (o instanceof SuccessHomeListManager) {
            if (arg instanceof UnOrderWorkListBean) {
                setUnOrderWorkData((UnOrderWorkListBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setUnOrderWorkData(UnOrderWorkListBean beans) {
        List<UnOrderWorkData> data = beans.data;
        if (data != null && data.size() > 0) {
            // a page shorter than pageSize is the last one
            if (data.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            // Page 0 replaces the old rows, later pages append. Example: 12 rows arrive at page 0,
            // loadMoreComplete is called, the list becomes those 12 and currenpage becomes 1; a
            // following page of 5 rows calls loadMoreEnd and grows the list to 17.
            if (currenpage == 0) {
                listUnOrderBeans.clear();
            }
            listUnOrderBeans.addAll(data);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            // An empty answer for page 0 empties the list; an empty later page keeps what is shown
            // and only ends further loading.
            if (currenpage == 0) {
                listUnOrderBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling update on this finished activity and from
        // keeping a reference to it.
        listManager.deleteObserver(this);
    }

}
