package com.taldarex.wuye.Inspection.activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class InspectionPointActivity extends TaldarexBaseActivity {
}
