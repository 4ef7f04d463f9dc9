package com.taldarex.wuye.MaintainWork.Activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class MainMaintainWorkActivity extends TaldarexBaseActivity {
}
