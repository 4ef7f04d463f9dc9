package com.taldarex.wuye.V2.works.weekplan;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class MainWorkActivity extends TaldarexBaseActivity {
}
