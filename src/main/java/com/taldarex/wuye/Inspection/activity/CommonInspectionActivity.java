/*
 * Shows the inspection points of the user's chosen route and lets the user fill in each one.
 * onCreate finds the route with state "2" for the current user, together with its time slots, and
 * closes with a message if there is none. onResume then refills the item list from the local
 * table, so results saved in CheckProjectCommonUpdateActivity appear on return. The adapter, the
 * row callback and the 已巡检 button all work on the same mItems list, so an index from the adapter
 * matches an item here.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.CompleteCommonInspectionAdapter;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 巡检：已选择路线的巡检点，点一个点填写巡检结果；“已巡检”查看已完成的点。
 */
public class CommonInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener,
        CompleteCommonInspectionAdapter.CompleteCommonAdapterCallBack {

    private InspectionLineInfo mLine;
    private CompleteCommonInspectionAdapter mAdapter;
    /**
     * This is shared with the adapter, which both reads this exact list and appends to it.
     */
    private List<CommonInspectionItem> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_inspection);
        findViewById(R.id.back_id).setOnClickListener(this);
        findViewById(R.id.common_inspection_complete).setOnClickListener(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("巡检");
        // The true flag loads the route's time slots along with it, so the loop below has slots to
        // read.
        mLine = DataSupport.where("userid = ? and state = ?", App.getMyApplication().getUserId_2(), "2")
                .findFirst(InspectionLineInfo.class, true);
        if (mLine == null) {
            CommonToast.getInstance("请先选择巡检路线").show();
            finish();
            return;
        }
        String time = "";
        // If several slots have state "2", the last one wins. If none do, only the route name is
        // shown.
        for (InspectionLineDateInfo date : mLine.getInspectionLineDateInfos()) {
            if ("2".equals(date.getState())) {
                time = date.getBegintime() + "-" + date.getEndtime();
            }
        }
        ((TextView) findViewById(R.id.common_inspection_line)).setText(mLine.getLinename() + "  " + time);
        mAdapter = new CompleteCommonInspectionAdapter(this, this, mItems);
        ((ListView) findViewById(R.id.common_inspection_list)).setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLine != null) {
            // 填写结果后回到这里时重新读取
            mItems.clear();
            mAdapter.addAll(DataSupport.where("userid = ? and pk_secuchkline = ?", App.getMyApplication().getUserId_2(),
                    mLine.getPk_secuchkline()).find(CommonInspectionItem.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_id:
                finish();
                break;
            case R.id.common_inspection_complete:
                // Only inspected points, those with state "1", go to the completed screen. They
                // are gathered in an ArrayList so they can travel as one Serializable extra.
                ArrayList<CommonInspectionItem> done = new ArrayList<>();
                for (CommonInspectionItem item : mItems) {
                    if ("1".equals(item.getState())) {
                        done.add(item);
                    }
                }
                if (done.isEmpty()) {
                    CommonToast.getInstance("还没有已巡检的点").show();
                    return;
                }
                Intent intent = new Intent(this, CompleteCommonInspectionActivity.class);
                intent.putExtra("CompleteCommonInspectionActivity", done);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClickListenerCakkBack(int position) {
        Intent intent = new Intent(this, CheckProjectCommonUpdateActivity.class);
        intent.putExtra("check_project_update_activity", mItems.get(position));
        startActivity(intent);
    }
}
