/*
 * Shows work-hour approvals as a list with two tabs, waiting and done, fed by the shared
 * ApproveManager through the Observer callback. The current tab value in listType is sent with
 * every list request. The list is reloaded on each onResume, so returning from an approval screen
 * refreshes it, and the tab value is passed along when a row opens an approval screen. The
 * activity registers as an observer in onCreate and removes itself in onDestroy. update replaces
 * the whole list on a List argument or shows a toast on a String.
 */
package com.taldarex.wuye.V2.works.myapprove;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
import com.taldarex.wuye.V2.works.myapprove.manager.ApproveManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 工时审批列表: 待审批 / 已审批, 点击进入审批界面
 */
public class WorkHoursApproveActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private TextView mTabWait;
    private TextView mTabDone;
    private TextView mEmpty;
    //"1" 待审批, "0" 已审批
    private String listType = "1";
    /**
     * Replaced wholesale by update. The adapter reads this field each time rather than holding its
     * own copy.
     */
    private List<ApprovalQueryItem> mList = new ArrayList<>();
    private ApproveListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_hours_approve);
        ((TextView) findViewById(R.id.taldarex_title)).setText("工时审批");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mTabWait = findViewById(R.id.approve_tab_wait);
        mTabDone = findViewById(R.id.approve_tab_done);
        mTabWait.setOnClickListener(this);
        mTabDone.setOnClickListener(this);
        mEmpty = findViewById(R.id.approve_empty);
        ListView listView = findViewById(R.id.approve_list);
        mAdapter = new ApproveListAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApprovalQueryItem item = mList.get(position);
                // 多级审批("0")进多级审核界面, 其余进审批界面
                Intent intent = new Intent(WorkHoursApproveActivity.this,
                        "0".equals(item.getApprtype()) ? MoreWaitApproveActivity.class : ApplyForApproveActivity.class);
                intent.putExtra("work_hours_pk_approval", item);
                intent.putExtra("listType", listType);
                startActivity(intent);
            }
        });
        // Registered once here. Because ApproveManager is shared, this activity also receives
        // submit results, which arrive as null and match neither branch of update.
        ApproveManager.getInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first start, so onCreate needs no separate initial load.
        ApproveManager.getInstance().getApprovalList(listType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.approve_tab_wait:
            case R.id.approve_tab_done:
                // Switching tabs reloads at once. The old list stays on screen until the new
                // response arrives.
                listType = v.getId() == R.id.approve_tab_wait ? "1" : "0";
                mTabWait.setTextColor("1".equals(listType) ? Color.parseColor("#2196F3") : Color.GRAY);
                mTabDone.setTextColor("0".equals(listType) ? Color.parseColor("#2196F3") : Color.GRAY);
                ApproveManager.getInstance().getApprovalList(listType);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any List is taken as approval items; a String is an error to show.
        if (arg instanceof List) {
            mList = (List<ApprovalQueryItem>) arg;
            mAdapter.notifyDataSetChanged();
            // The empty view changes only on list updates. An error toast leaves the previous list
            // and empty state as they were.
            mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the singleton from holding this finished activity and
        // updating its views.
        ApproveManager.getInstance().deleteObserver(this);
    }

    private class ApproveListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_work_hours_approve, parent, false);
            }
            ApprovalQueryItem item = mList.get(position);
            ((TextView) convertView.findViewById(R.id.approve_item_title)).setText(item.getApplyman() + "  " + item.getBillno());
            ((TextView) convertView.findViewById(R.id.approve_item_state)).setText(item.getState());
            ((TextView) convertView.findViewById(R.id.approve_item_reason)).setText(item.getReason());
            ((TextView) convertView.findViewById(R.id.approve_item_time)).setText(item.getApplytime());
            return convertView;
        }
    }
}
