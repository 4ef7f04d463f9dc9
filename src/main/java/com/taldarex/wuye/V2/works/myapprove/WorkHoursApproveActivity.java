package com.taldarex.wuye.V2.works.myapprove;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class WorkHoursApproveActivity extends TaldarexBaseActivity {
}
