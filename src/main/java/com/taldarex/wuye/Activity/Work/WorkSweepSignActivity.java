/*
 * Takes the JSON produced by scanning a floor QR code, reads its pk_floor and posts a request for
 * that floor's work orders, which then fill the list. When a row's sign action is tapped, the
 * row's floor, bill and entity type go to WorkSignManager, and this activity is passed in as its
 * SignCallBack. That manager reports back through signSuccess or signFail, and both show a result
 * dialog. Between the tap and that callback, the activity keeps mPosition and workOrdersInfoItem,
 * so the dialog can mark the correct row and open its detail page.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Manager.WorkSignManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.WorkOrdersListAdapter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.FloorParameter;
import com.taldarex.wuye.net.Response.WorkOrdersResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 描	述：扫描楼层二维码后签到工单
 */
public class WorkSweepSignActivity extends TaldarexBaseActivity implements
        WorkOrdersListAdapter.WorkSweepAdapterCallBack, View.OnClickListener, WorkSignManager.SignCallBack {
    /**
     * Starts with an empty list and is filled only by requestWorkData's success branch.
     */
    private WorkOrdersListAdapter adapter;
    private CustomDialog robDialog;
    /**
     * Overwritten from the scanned JSON in onCreate before requestWorkData builds its parameters.
     */
    private String mFloorPk = "";
    /**
     * Set in sign() and read later by the success dialog's OK button to open the detail page of
     * the signed order.
     */
    private WorkOrdersInfoItem workOrdersInfoItem;
    /**
     * Holds the last list returned by the server. It is assigned only in the success callback.
     */
    private List<WorkOrdersInfoItem> details;
    /**
     * Row index saved by sign() so that signDialog can mark that same row as signed once the
     * result arrives.
     */
    private int mPosition;

    /**
     * Gson target for the scanned payload. Only pk_floor is read, and any other fields in the JSON
     * are ignored.
     */
    class FloorItem {
        String pk_floor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worksweep_sign);
        initView();
        // If the extra is missing, Gson returns null and reading pk_floor throws, so the catch
        // below handles it like malformed JSON.
        String sweepJson = getIntent().getStringExtra("sweepJson");
        try {
            mFloorPk = GsonUtils.getGsson().fromJson(sweepJson, FloorItem.class).pk_floor;
            // Reached only when parsing succeeded, so a bad code never triggers a network request.
            requestWorkData();
        } catch (Exception e) {
            // Any parse failure shows a toast and closes the screen rather than showing an empty
            // list.
            CommonToast.getInstance("抱歉，您还可以试一试其他二维码").show();
            finish();
        }
    }

    private void initView() {
        ((ImageView) findViewById(R.id.activity_taldarex_return_img)).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.taldarex_work_orders_list_view);
        ArrayList<WorkOrdersInfoItem> infos = new ArrayList<>();
        listView.setFastScrollEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        // Passing this as the callback routes the adapter's sign and viewDetails taps back into
        // this activity.
        adapter = new WorkOrdersListAdapter(infos, this, this);
        listView.setAdapter(adapter);
    }

    public void requestWorkData() {
        String userId = App.getMyApplication().getUserId_2();
        // The floor parameters are appended to the URL as a query string even though the method is
        // set to POST below.
        final StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_SWEEP_URL +
                new FloorParameter(userId, mFloorPk, "1").getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                WorkOrdersResponse workOrdersResponse = new WorkOrdersResponse(data);
                // Only an explicit fail code counts as failure. A null mResult falls through to
                // the success branch.
                if (workOrdersResponse.mResult != null && Utils.isStringEquals(workOrdersResponse.mResult, ResponseData.CODE_FAIL)) {
                    CommonToast.getInstance("获取工单信息失败！", 0).show();
                } else {
                    details = workOrdersResponse.workOrdersListInfo.details;
                    // A null list closes the screen. An empty but non-null list is added, and the
                    // screen stays open showing no rows.
                    if (details == null) {
                        CommonToast.getInstance("本层没有任务").show();
                        finish();
                    } else {
                        // Appends rather than replaces. This is safe here only because the request
                        // is issued once, from onCreate.
                        adapter.addAll(details);
                    }
                }
            }

            @Override
            public void onFailure(HttpException ex, Response<String> response) {
                super.onFailure(ex, response);
                // A network failure shows a toast but leaves the screen open with an empty list.
                CommonToast.getInstance("获取工单信息失败！", 0).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void sign(int position) {
        mPosition = position;
        workOrdersInfoItem = (WorkOrdersInfoItem) adapter.getItem(position);
        // The sign result arrives asynchronously through signSuccess or signFail on this activity.
        WorkSignManager.getInstance(this, this, workOrdersInfoItem.getPk_floor(), workOrdersInfoItem.getPk_bill(), workOrdersInfoItem.getEntitytypeid());
    }

    @Override
    public void viewDetails(int position) {
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        // This local variable shadows the field, so viewing a row's details does not change which
        // order the pending sign result refers to.
        WorkOrdersInfoItem workOrdersInfoItem = (WorkOrdersInfoItem) adapter.getItem(position);
        intent.putExtra("view_detail", workOrdersInfoItem);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_taldarex_return_img:
                finish();
                break;
        }
    }

    @Override
    public void signSuccess() {
        // Type 1 means success and type 2 means failure. signDialog branches on these two values.
        signDialog(1, "成功");
    }

    @Override
    public void signFail(String message) {
        signDialog(2, message);
    }

    /**
     * Builds a new dialog on each call and replaces the robDialog reference, so the OK handler
     * cancels the most recent dialog.
     */
    private void signDialog(final int type, String message) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.taldarex_hint_success_dialog, null);
        CustomDialog.Builder rob = new CustomDialog.Builder(this);
        rob.setContentView(view);
        robDialog = rob.create();
        robDialog.show();
        // Touching outside will not dismiss the dialog. Only the OK button closes it.
        robDialog.setCanceledOnTouchOutside(false);
        TextView sucText = (TextView) view.findViewById(R.id.taldarex_hint_success_text);
        if (type == 1) {
            sucText.setText("签到成功");
            // Marks the row saved in mPosition by the earlier sign() call.
            adapter.setSignImage(mPosition);
        } else if (type == 2) {
            sucText.setText("签到失败," + message);
        }
        ((LinearLayout) view.findViewById(R.id.taldarex_hint_success_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful sign, OK opens the signed order's details before closing the
                // dialog. After a failure it only closes.
                if (type == 1) {
                    Intent intent = new Intent(WorkSweepSignActivity.this, WorkOrderDetailActivity.class);
                    intent.putExtra("view_detail", workOrdersInfoItem);
                    startActivity(intent);
                }
                robDialog.cancel();
            }
        });
    }
}
