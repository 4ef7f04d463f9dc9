/*
 * Entry menu of the work plan feature: it sets the title and routes taps on back and on two menu
 * entries.
 */
package com.taldarex.wuye.V2.works.weekplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.ConcernsActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.MyworkActivity;

/**
 * 周计划首页: 我的计划, 关注事项
 */
public class MainWorkActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_plan_main);
        ((TextView) findViewById(R.id.taldarex_title)).setText("工作计划");
        // One listener serves all three views; onClick tells them apart by view id.
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.week_plan_mywork).setOnClickListener(this);
        findViewById(R.id.week_plan_concerns).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each menu entry opens its screen on top of this one; back closes the menu. Ids not
        // listed do nothing.
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.week_plan_mywork:
                startActivity(new Intent(this, MyworkActivity.class));
                break;
            case R.id.week_plan_concerns:
                startActivity(new Intent(this, ConcernsActivity.class));
                break;
        }
    }
}
