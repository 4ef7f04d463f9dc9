/*
 * Shows one renovation record in a read-only detail screen. onCreate takes the record from the
 * launching intent and then calls initView, which writes each label from string resources followed
 * by the record's value. It also wires the back button to close the screen and sets the title.
 */
package com.taldarex.wuye.renovation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;

public class RenovationDetaileActivity extends TaldarexBaseActivity {
    private BaseRenovationItem mBaseRenovationItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renovation_detaile_layout);
        // The intent must carry a BaseRenovationItem under "renovation_bean"; initView
        // dereferences it right away, so this assignment must come before that call.
        mBaseRenovationItem = (BaseRenovationItem) getIntent().getSerializableExtra("renovation_bean");
        initView();
    }

    /**
     * findViewById only works after setContentView, which is why onCreate inflates the layout
     * before calling this method.
     */
    private void initView() {
        TextView state = (TextView) findViewById(R.id.renovation_state);
        // Most lines follow the pattern of label, colon, value; for example, a state label and a
        // value of "1" give "label:1".
        state.setText(getResources().getString(R.string.renovation_billstate) + ":" + mBaseRenovationItem.getBillstate());
        TextView principal = (TextView) findViewById(R.id.renovation_principal);
        principal.setText(getResources().getString(R.string.renovation_principal) + ":" + mBaseRenovationItem.getBuilderresponser());
        TextView fileCoding = (TextView) findViewById(R.id.renovation_file_coding);
        fileCoding.setText(getResources().getString(R.string.renovation_file_coding) + ":" + mBaseRenovationItem.getCode());
        TextView houseName = (TextView) findViewById(R.id.renovation_house_name);
        // Here the label and the value are joined directly, with no colon added between them.
        houseName.setText(getResources().getString(R.string.house_name) + mBaseRenovationItem.getHouse_name());
        TextView principalPhone = (TextView) findViewById(R.id.renovation_principal_phone);
        principalPhone.setText(getResources().getString(R.string.renovation_principal_phone) + ":" + mBaseRenovationItem.getBuilderresponsermobile());
        TextView licenseNumber = (TextView) findViewById(R.id.renovation_license_number);
        licenseNumber.setText(getResources().getString(R.string.renovation_lecense_number) + ":" + mBaseRenovationItem.getDecoratelicenseno());
        TextView start = (TextView) findViewById(R.id.renovation_start_time);
        start.setText(getResources().getString(R.string.mine_maintain_mission_date) + ":" + mBaseRenovationItem.getBuildebegindate());
        TextView end = (TextView) findViewById(R.id.renovation_end_time);
        end.setText(getResources().getString(R.string.mine_maintain_mission_date_end) + ":" + mBaseRenovationItem.getBuildetenddate());
        // The back view only closes this activity with finish(), so nothing is passed back to the
        // caller.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.detaile_title));
    }
}
