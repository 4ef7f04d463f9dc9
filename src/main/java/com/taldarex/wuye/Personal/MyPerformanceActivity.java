package com.taldarex.wuye.Personal;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class MyPerformanceActivity extends TaldarexBaseActivity {
}
