/*
 * Shows the pool of work orders waiting to be taken and opens a detail screen for a tapped row.
 * onCreate wires the back button, builds a two-line adapter over mOrders and registers the
 * activity as the row click listener. onResume sends the pool request every time the screen comes
 * back to the front, so the list refreshes after returning from a detail screen. The success
 * callback refills mOrders in place, and onItemClick indexes that same list by position.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Adapter.TwoLineListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrdersApiParameter;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonExceptionToast;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;

/**
 * 待抢工单: the work-order pool that the home tab counts (the same request); a row opens the order's detail.
 */
public class WorkOrdersActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * This list is shared with the adapter and with onItemClick, so it is cleared and refilled
     * rather than replaced, which keeps the adapter reading the current data.
     */
    private final ArrayList<WorkOrdersInfoItem> mOrders = new ArrayList<>();
    private TwoLineListAdapter<WorkOrdersInfoItem> mAdapter;
    private TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_orders);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyView = (TextView) findViewById(R.id.work_orders_empty);
        ListView list = (ListView) findViewById(R.id.work_orders_list);
        mAdapter = new TwoLineListAdapter<WorkOrdersInfoItem>(mOrders, this) {
            @Override
            protected String firstLine(WorkOrdersInfoItem item) {
                return "工单：" + item.getPk_bill();
            }

            @Override
            protected String secondLine(WorkOrdersInfoItem item) {
                return "楼层：" + item.getPk_floor();
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestPool();
    }

    private void requestPool() {
        // The dialog opens before the async call, and both callbacks dismiss it, so it closes on
        // success, on a server error and on a network failure.
        showAtDialog();
        // The parameters travel in the URL query string built by the parameter object; no form
        // body is set, even though the method is Post.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORKBILLSINGLE_POOL_URL
                + new WorkOrdersApiParameter("0", "2", "1").getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                dismissAtDialog();
                ResponseDataCode data = new ResponseDataCode(s);
                // On a nonzero state code the server message is shown and the previous rows stay
                // on screen, because mOrders is left untouched.
                if (data.mStateCode != 0) {
                    CommonToast.getInstance(data.mErrorMsg).show();
                    return;
                }
                WorkOrdersListInfo info = GsonUtils.getGsson().fromJson(data.result, WorkOrdersListInfo.class);
                mOrders.clear();
                // If the reply has no details, or decodes to null, the list stays empty after the
                // clear, and the empty view is shown below.
                if (info != null && info.details != null) {
                    mOrders.addAll(info.details);
                }
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                dismissAtDialog();
                // A network failure shows the exception text and keeps the previous rows.
                CommonExceptionToast.getInstance(e.toString()).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        // The position indexes mOrders directly, which matches the row because the adapter reads
        // this same list and the list has no header rows.
        intent.putExtra("view_detail", mOrders.get(position));
        startActivity(intent);
    }
}
