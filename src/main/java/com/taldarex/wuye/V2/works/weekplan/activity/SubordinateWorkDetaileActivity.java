/*
 * Shows the date range of the work item passed in the intent, or a placeholder when none came.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkItem;

/**
 * 下属工作详情 (工作事项提醒推送打开): 显示推送带来的计划日期范围
 */
public class SubordinateWorkDetaileActivity extends TaldarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate_work_detaile);
        findViewById(R.id.taldarex_main_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getSerializableExtra gives null when the extra is absent, which the placeholder branch
        // below covers.
        WorkItem item = (WorkItem) getIntent().getSerializableExtra("work_item");
        TextView range = (TextView) findViewById(R.id.tvWorkRange);
        // 推送没带日期时没有 work_item
        range.setText(item == null ? "无工作事项" : item.startdate + " 至 " + item.enddate);
    }
}
