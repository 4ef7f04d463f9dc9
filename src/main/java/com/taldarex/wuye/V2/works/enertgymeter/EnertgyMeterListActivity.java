package com.taldarex.wuye.V2.works.enertgymeter;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 抄表记录列表（表类型在 enertgy_meter_detail）
 */
public class EnertgyMeterListActivity extends TaldarexBaseActivity {
}
