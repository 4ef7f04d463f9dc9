/*
 * Reuses the repair form with the equipment already chosen from intent extras, setting fields
 * after the parent's onCreate has built and bound the views.
 */
package com.taldarex.wuye.Activity.Work;

import android.os.Bundle;
import android.view.View;

/**
 * 维修保养详情中为当前设备报修（extras "FROM"、"pkd" 设备主键、"equipment" 保养标准 设备名称）：
 * 与报修页面相同，报修区域固定为设备，设备已选好
 */
public class StartRepairFromMaintenanceDetailsAty extends StartRepairActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPk_assetscard = getIntent().getStringExtra("pkd");
        mIsChoiceEquipment = true;
        // Area type 3 is set together with the area text 设备, the shown equipment row and the
        // hidden position row.
        warrantyAreaType = 3;
        mWarrantytAreaText.setText("设备");
        mEquipmentName.setText(getIntent().getStringExtra("equipment"));
        mEquipmentLayout.setVisibility(View.VISIBLE);
        mOrderPositionLayout.setVisibility(View.GONE);
    }
}
