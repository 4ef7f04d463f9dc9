package com.taldarex.wuye.EquipmentInformation;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * Equipment of one category (extras "equipment_view_list" and "isNeedRepair").
 */
public class EquipmentInformationListActivity extends TaldarexBaseActivity {
}
