package com.taldarex.wuye.V2.query;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class QueryActivity extends TaldarexBaseActivity {
}
