/*
 * A screen with no behaviour of its own beyond TaldarexBaseActivity.
 */
package com.taldarex.wuye.QueryManager;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class QueryManagerActivity extends TaldarexBaseActivity {
}
