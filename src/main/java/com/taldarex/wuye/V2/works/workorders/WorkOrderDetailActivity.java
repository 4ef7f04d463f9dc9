package com.taldarex.wuye.V2.works.workorders;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class WorkOrderDetailActivity extends TaldarexBaseActivity {
}
