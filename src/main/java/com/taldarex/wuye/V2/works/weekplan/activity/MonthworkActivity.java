package com.taldarex.wuye.V2.works.weekplan.activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class MonthworkActivity extends TaldarexBaseActivity {
}
