package com.taldarex.wuye.InternalComplaint.Activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class InternalComplaintActivity extends TaldarexBaseActivity {
}
