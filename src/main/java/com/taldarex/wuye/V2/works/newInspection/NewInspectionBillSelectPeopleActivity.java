package com.taldarex.wuye.V2.works.newInspection;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 巡检派单/转单选人 (navigation target; extras pk_taskbill and source).
 */
public class NewInspectionBillSelectPeopleActivity extends TaldarexBaseActivity {
}
