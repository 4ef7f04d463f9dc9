/*
 * Shows the position of an inspected equipment point passed in through the Intent. A repair button
 * opens StartRepairActivity and forwards that same point object as an extra.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 一个已巡检设备点：显示点位，可为它报修。
 */
public class CheckProjectUpdateActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private EquimentInspectionInfoItem mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_project_update);
        // The caller must put the point under this key, because the point is read without a null
        // check before its position is shown.
        mItem = (EquimentInspectionInfoItem) getIntent().getSerializableExtra("check_project_update_activity");
        ((TextView) findViewById(R.id.toolbar_title)).setText("设备巡检");
        ((TextView) findViewById(R.id.check_project_position)).setText(mItem.getPosition());
        findViewById(R.id.back_id).setOnClickListener(this);
        findViewById(R.id.check_project_repair).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            finish();
        } else if (v.getId() == R.id.check_project_repair) {
            Intent intent = new Intent(this, StartRepairActivity.class);
            // The whole point is passed under inspection_go_to_repair, which works because
            // EquimentInspectionInfoItem is Serializable.
            intent.putExtra("inspection_go_to_repair", mItem);
            startActivity(intent);
        }
    }
}
