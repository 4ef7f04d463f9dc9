/*
 * Declares no members, so it behaves exactly like TaldarexBaseActivity.
 */
package com.taldarex.wuye.KPI;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class HealthIndexKPIActivity extends TaldarexBaseActivity {
}
