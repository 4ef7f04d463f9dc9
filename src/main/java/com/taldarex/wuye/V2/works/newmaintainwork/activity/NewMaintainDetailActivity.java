package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 维保工单详情：抢单 / 派单 (navigation target; extras pk_maintaskbill, billsoure, pk_ran_m,
 * isSupplier, billState).
 */
public class NewMaintainDetailActivity extends TaldarexBaseActivity {
}
