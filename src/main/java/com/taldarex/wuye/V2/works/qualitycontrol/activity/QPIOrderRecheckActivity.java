package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 核查整改表单（未写：表单、QualityHeadView 与人员选择尚未接入）
 */
public class QPIOrderRecheckActivity extends TaldarexBaseActivity {
}
