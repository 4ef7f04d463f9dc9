/*
 * Warehouse entry screen with no behaviour beyond its base activity.
 */
package com.taldarex.wuye.V2.works.warehouse;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class WareHouseMainActivity extends TaldarexBaseActivity {
}
