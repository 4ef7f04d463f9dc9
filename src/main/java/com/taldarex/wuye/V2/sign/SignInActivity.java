package com.taldarex.wuye.V2.sign;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class SignInActivity extends TaldarexBaseActivity {
}
