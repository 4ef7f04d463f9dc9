/*
 * A screen with no behaviour of its own beyond TaldarexBaseActivity.
 */
package com.taldarex.wuye.StatisticalAnalysis.Activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class MainStatisticalAnalysisActivity extends TaldarexBaseActivity {
}
