/*
 * Shows work orders in two tabs that share one list. requestOrders posts the query with the
 * selected tab's state, replaces mOrders with the returned details and redraws. It runs on every
 * onResume and on each tab tap, so the list reloads whenever the user comes back from a detail
 * screen. Tapping a row hands its WorkOrdersInfoItem to WorkOrderDetailActivity.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrdersApiParameter;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工单: 本人维修或协助的工单, 处理中 / 已完成, 点一行进工单详情
 */
public class MyOrderActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * The backing list for both the adapter and the click handler. It is cleared and refilled in
     * place, never replaced, because the adapter was built on this instance.
     */
    private final List<WorkOrdersInfoItem> mOrders = new ArrayList<>();
    private ArrayAdapter<WorkOrdersInfoItem> mAdapter;
    private TextView mDoingView, mDoneView, mEmptyView;
    // "0" 处理中, "1" 已完成
    private String mBillState = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ((TextView) findViewById(R.id.taldarex_title)).setText("我的工单");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mDoingView = (TextView) findViewById(R.id.my_order_doing);
        mDoneView = (TextView) findViewById(R.id.my_order_done);
        mEmptyView = (TextView) findViewById(R.id.my_order_empty);
        mDoingView.setOnClickListener(this);
        mDoneView.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.my_order_list);
        // Passing text1 as the resource id lets ArrayAdapter inflate the two-line row. getView
        // then overwrites text1, which the base class filled from toString(), and fills text2.
        mAdapter = new ArrayAdapter<WorkOrdersInfoItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, mOrders) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                WorkOrdersInfoItem item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.billcode + "  " + item.content);
                ((TextView) view.findViewById(android.R.id.text2)).setText(item.address + "  " + item.pstate);
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // WorkOrderDetailActivity reads this item back with getSerializableExtra under the
                // same key.
                startActivity(new Intent(MyOrderActivity.this, WorkOrderDetailActivity.class).putExtra("view_detail", mOrders.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also covers the first load and refreshes the list
        // after the detail screen closes.
        requestOrders();
    }

    private void requestOrders() {
        // The tab highlight follows mBillState before any reply arrives, so the selected tab
        // changes at once.
        mDoingView.setSelected("0".equals(mBillState));
        mDoneView.setSelected("1".equals(mBillState));
        showAtDialog();
        // The query parameters go into the URL through getRequestString; the POST has no form
        // body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYWORKBILL_URL
                + new WorkOrdersApiParameter("0", mBillState, "0").getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                // Dismissed first on both paths, so the progress dialog closes even when the reply
                // is an error.
                dismissAtDialog();
                ResponseDataCode data = new ResponseDataCode(s);
                if (data.mStateCode != 0) {
                    CommonToast.getInstance(data.mErrorMsg == null ? "获取工单失败" : data.mErrorMsg).show();
                    return;
                }
                WorkOrdersListInfo info = GsonUtils.getGsson().fromJson(data.result, WorkOrdersListInfo.class);
                mOrders.clear();
                // A reply without details leaves the list empty and shows mEmptyView instead of
                // failing.
                if (info != null && info.details != null) {
                    mOrders.addAll(info.details);
                }
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                dismissAtDialog();
                CommonToast.getInstance("获取工单失败").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.my_order_doing || id == R.id.my_order_done) {
            // Tapping the tab that is already selected also reloads it.
            mBillState = id == R.id.my_order_doing ? "0" : "1";
            requestOrders();
        }
    }
}
