/*
 * Lists the bills that contain a scanned piece of equipment and opens the detail screen for the
 * one the user taps. The bill list arrives as a Serializable extra and is shown with
 * MineMaintainMissionListAdapter. A tap passes pk_equip and the bill's local row id on, then
 * finishes this screen so that going back skips the chooser.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldarex.wuye.MaintainWork.Adapter.MineMaintainMissionListAdapter;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.List;

/**
 * 扫到的设备在多张保养单据中：选一张打开该设备的保养（extras "workBillDataInfos"、"pk_equip"）
 */
public class SelectOfEquipmentActivity extends TaldarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_of_equipment);
        final List<MaintainWorkBillDataInfo> bills = (List<MaintainWorkBillDataInfo>) getIntent().getSerializableExtra("workBillDataInfos");
        final String pk_equip = getIntent().getStringExtra("pk_equip");
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.select_equipment_bill_list);
        listView.setAdapter(new MineMaintainMissionListAdapter(this, bills));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectOfEquipmentActivity.this, MineMaintainDetailActivity.class);
                intent.putExtra("pk_equip", pk_equip);
                // The detail screen looks the bill up by this id in the local database, so the
                // extra must hold bills read from that database.
                intent.putExtra("MaintainWorkBillDataInfo", bills.get(position).getId());
                startActivity(intent);
                finish();
            }
        });
    }
}
