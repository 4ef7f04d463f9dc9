/*
 * Lets the user enter a new phone number and returns it to the caller as the user_mobile extra
 * with RESULT_OK, on the same intent that started this screen. The back button leaves without
 * setting a result.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

public class ChangePhoneActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    private EditText mPhoneText;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);

        mIntent = getIntent();

        initView();
    }

    private void initView() {
        mPhoneText = (EditText) findViewById(R.id.change_phone_text);

        findViewById(R.id.left_action).setOnClickListener(this);
        findViewById(R.id.change_phone_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_phone_btn:
                String phone = mPhoneText.getText().toString();
                // An empty entry is caught here before the length check, so it gets its own
                // prompt.
                if (Utils.isStringEmpty(phone)) {
                    CommonToast.getInstance("请输入电话").show();
                    return;
                }
                // Only the length is checked, so any 11-character text passes. For example,
                // 1380000000 (10 digits) is rejected with a toast, while 13800000000 is returned.
                if (phone.length() != 11) {
                    CommonToast.getInstance("请输入正确电话").show();
                    return;
                }
                mIntent.putExtra("user_mobile", phone);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            case R.id.left_action:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
