package com.taldarex.wuye.Activity.Work;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class StartRepairFromMaintenanceDetailsAty extends TaldarexBaseActivity {
}
