package com.taldarex.wuye.V2.works.qualitycontrol;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class QualityControlMainActivity extends TaldarexBaseActivity {
}
