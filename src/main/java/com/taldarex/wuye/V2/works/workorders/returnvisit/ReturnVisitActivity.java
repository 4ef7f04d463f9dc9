package com.taldarex.wuye.V2.works.workorders.returnvisit;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class ReturnVisitActivity extends TaldarexBaseActivity {
}
