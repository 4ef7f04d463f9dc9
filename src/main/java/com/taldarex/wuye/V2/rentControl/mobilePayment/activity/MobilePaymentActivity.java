/*
 * Shows a house's unpaid fees for mobile payment and lets the user add more. onCreate reads the
 * house info, house key, project and client from the Intent, fills the title and the
 * room-and-holder line, and puts the unpaid-fee fragment in the content frame. The right title
 * button opens AddFeesActivity with the project and the house. When that screen returns RESULT_OK,
 * the same fragment is told to reload its unpaid list.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.HouseNoPayFragment;

/**
 * 移动缴费 (arrears of a house in mobile-payment mode).
 */
public class MobilePaymentActivity extends TaldarexBaseActivity {

    /**
     * Request code that ties the AddFeesActivity result to this screen; onActivityResult ignores
     * results that carry any other code.
     */
    private static final int ADD_FEES = 1091;
    /**
     * Kept so onActivityResult can ask this same fragment instance to refresh.
     */
    private HouseNoPayFragment houseNoPayFragment;
    private String housesKey;
    private String pk_project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_payment);
        Intent intent = getIntent();
        QRCodeHouseInfo qrCodeHouseInfo = (QRCodeHouseInfo) intent.getSerializableExtra("qrCodeHouseInfo");
        housesKey = intent.getStringExtra("titlePkHouse");
        pk_project = intent.getStringExtra("pk_project");
        ((TextView) findViewById(R.id.taldarex_title)).setText("移动缴费");
        String holderName = intent.getStringExtra("holderName");
        // Either part may be missing; each falls back to an empty string, so the line never shows
        // "null".
        String room = qrCodeHouseInfo == null ? "" : qrCodeHouseInfo.getRoomName();
        ((TextView) findViewById(R.id.house_info_tv)).setText(room + "  " + (holderName == null ? "" : holderName));
        // 欠费列表，勾选后去缴费
        houseNoPayFragment = HouseNoPayFragment.newInstance(housesKey, intent.getStringExtra("pk_client"), qrCodeHouseInfo);
        // replace rather than add, so the frame holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, houseNoPayFragment).commit();
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.taldarex_right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MobilePaymentActivity.this, AddFeesActivity.class)
                        .putExtra("pk_project", pk_project)
                        .putExtra("pk_house", housesKey), ADD_FEES);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加了费用，刷新欠费
        if (requestCode == ADD_FEES && resultCode == RESULT_OK) {
            houseNoPayFragment.refreshNoPaidList();
        }
    }
}
