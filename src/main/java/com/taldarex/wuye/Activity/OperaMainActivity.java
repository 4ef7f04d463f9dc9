package com.taldarex.wuye.Activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class OperaMainActivity extends TaldarexBaseActivity {
}
