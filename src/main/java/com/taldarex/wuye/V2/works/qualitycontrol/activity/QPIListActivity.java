package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class QPIListActivity extends TaldarexBaseActivity {
}
