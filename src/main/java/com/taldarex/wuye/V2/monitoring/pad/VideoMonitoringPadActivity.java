/*
 * Tablet screen for video monitoring, with no behaviour of its own.
 */
package com.taldarex.wuye.V2.monitoring.pad;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class VideoMonitoringPadActivity extends TaldarexBaseActivity {
}
