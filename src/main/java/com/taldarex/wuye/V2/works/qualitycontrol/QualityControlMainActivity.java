package com.taldarex.wuye.V2.works.qualitycontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.MaintainQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIListActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.RecheckQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.TaskAgentsActivity;

/**
 * 品质监控首页：QPI核查、工作代办、整改复核、品质工单
 */
public class QualityControlMainActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_control_main);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.quality_main_qpi).setOnClickListener(this);
        findViewById(R.id.quality_main_agents).setOnClickListener(this);
        findViewById(R.id.quality_main_recheck).setOnClickListener(this);
        findViewById(R.id.quality_main_repair).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.quality_main_qpi:
                startActivity(new Intent(this, QPIListActivity.class));
                break;
            case R.id.quality_main_agents:
                startActivity(new Intent(this, TaskAgentsActivity.class));
                break;
            case R.id.quality_main_recheck:
                RecheckQualityActivity.mainActivityActionStart(this);
                break;
            case R.id.quality_main_repair:
                startActivity(new Intent(this, MaintainQualityActivity.class));
                break;
        }
    }
}
