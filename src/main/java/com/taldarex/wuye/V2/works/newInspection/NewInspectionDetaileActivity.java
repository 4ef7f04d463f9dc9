/*
 * Shows one inspection bill fetched from the server. onCreate registers with the detail manager
 * and requests the bill by pk_taskbill and inspectionType, and update fills the header fields and
 * point list from the NewInspectionBillDetaile it receives. For bills opened with type "2", each
 * point the current user has already finished locally (a NewInspectionDetaileInfo row with an end
 * time in the LitePal database) is relabelled before display. The transfer button opens the bill's
 * transfer records once a detail has arrived, and both startAction overloads build their intent
 * through intent().
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionBillDetaile;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionDetaileManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 巡检单详情: type "1" (未开始/已完成), "2" (进行中: points done on the phone show as 已打点), "3" (查询/消息).
 * "result" is the user's handling state a message brings.
 */
public class NewInspectionDetaileActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    /**
     * Null until the first successful reply; onClick depends on that to tell whether transfer
     * records can be shown yet.
     */
    private NewInspectionBillDetaile mDetaile;
    private List<NewInspectionBillDetaile.Point> mPoints = new ArrayList<>();
    /**
     * Bound to mPoints itself, so update must clear and refill that same list rather than assign a
     * new one.
     */
    private BaseQuickAdapter<NewInspectionBillDetaile.Point, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_detaile);
        ((TextView) findViewById(R.id.common_header_title)).setText("巡检单详情");
        findViewById(R.id.common_header_back).setOnClickListener(this);
        findViewById(R.id.new_inspection_detaile_transfer).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_detaile_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<NewInspectionBillDetaile.Point, BaseViewHolder>(R.layout.new_inspection_detaile_point_item, mPoints) {
            @Override
            protected void convert(BaseViewHolder helper, NewInspectionBillDetaile.Point item) {
                helper.setText(R.id.new_inspection_detaile_point_name, item.mpointname);
                helper.setText(R.id.new_inspection_detaile_point_position, item.position);
                helper.setText(R.id.new_inspection_detaile_point_state, item.state);
            }
        };
        recyclerView.setAdapter(mAdapter);
        NewInspectionDetaileManager.getInstance().addObserver(this);
        // The request is made after addObserver so the reply cannot arrive before this screen is
        // listening.
        NewInspectionDetaileManager.getInstance().request(getIntent().getStringExtra("pk_taskbill"), getIntent().getStringExtra("inspectionType"));
    }

    @Override
    public void update(Observable o, Object arg) {
        // A String from the manager is an error message; the screen keeps whatever it showed
        // before, and mDetaile is left unchanged.
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            return;
        }
        mDetaile = (NewInspectionBillDetaile) arg;
        // A non-empty isorder extra overrides the server's value; a null or empty extra falls back
        // to mDetaile.isorder.
        String isorder = TextUtils.isEmpty(getIntent().getStringExtra("isorder")) ? mDetaile.isorder : getIntent().getStringExtra("isorder");
        String result = getIntent().getStringExtra("result");
        setText(R.id.new_inspection_detaile_name, mDetaile.taskbilll_name);
        setText(R.id.new_inspection_detaile_std, "巡检标准：" + mDetaile.std_job_name);
        setText(R.id.new_inspection_detaile_type, "巡检类别：" + mDetaile.type + "    巡检路线：" + mDetaile.routename);
        // With result "X" the line reads "状态：<billstatus>（X）"; a null or empty result adds no
        // brackets.
        setText(R.id.new_inspection_detaile_status, "状态：" + mDetaile.billstatus + (TextUtils.isEmpty(result) ? "" : "（" + result + "）"));
        setText(R.id.new_inspection_detaile_time, mDetaile.planstarttime + " 至 " + mDetaile.planendtime);
        // Only "Y" shows 是; any other value, including null, shows 否.
        setText(R.id.new_inspection_detaile_executor, "执行人：" + mDetaile.executor + "    按序巡检：" + ("Y".equals(isorder) ? "是" : "否"));
        mPoints.clear();
        // A null point list leaves the recycler empty rather than failing.
        if (mDetaile.detile1 != null) {
            for (NewInspectionBillDetaile.Point point : mDetaile.detile1) {
                // 进行中的单：手机上已打点、未提交的点
                if ("2".equals(getIntent().getStringExtra("type")) && DataSupport.where("userid = ? and pk_taskbill_d = ? and detailendtime is not null",
                        App.getMyApplication().getUserId_2(), point.pk_taskbill_d).count(NewInspectionDetaileInfo.class) > 0) {
                    // The label changes only on the in-memory point taken from the server reply;
                    // nothing is written back.
                    point.state = "已打点(待提交)";
                }
                mPoints.add(point);
            }
        }
        // A full refresh is needed because every row may have changed, not just inserted ones.
        mAdapter.notifyDataSetChanged();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_header_back:
                finish();
                break;
            case R.id.new_inspection_detaile_transfer:
                // Before the first reply, or for a bill with no transfer records, the tap only
                // shows the toast.
                if (mDetaile == null || mDetaile.raininfos == null || mDetaile.raininfos.isEmpty()) {
                    CommonToast.getInstance("暂无转单记录").show();
                } else {
                    NewInspectionTransferPersonActivity.startAction(this, mDetaile.raininfos);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewInspectionDetaileManager.getInstance().deleteObserver(this);
    }

    /**
     * Opens the detail without a handling result, so the status line shows no bracketed suffix.
     */
    public static void startAction(Context context, String pk_taskbill, String type, String isorder, String inspectionType) {
        context.startActivity(intent(context, pk_taskbill, type, isorder, inspectionType));
    }

    /**
     * Variant for callers that also carry the user's handling result, which update appends to the
     * status line.
     */
    public static void startAction(Context context, String pk_taskbill, String type, String isorder, String inspectionType, String result) {
        Intent intent = intent(context, pk_taskbill, type, isorder, inspectionType);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    /**
     * Shared by both startAction overloads so the four common extras are always set the same way.
     */
    private static Intent intent(Context context, String pk_taskbill, String type, String isorder, String inspectionType) {
        Intent intent = new Intent(context, NewInspectionDetaileActivity.class);
        intent.putExtra("pk_taskbill", pk_taskbill);
        intent.putExtra("type", type);
        intent.putExtra("isorder", isorder);
        intent.putExtra("inspectionType", inspectionType);
        return intent;
    }
}
