/*
 * Lets the user enter a new name and returns it to the launching activity as the user_name extra
 * with RESULT_OK. The intent that started this screen is reused as the result intent, so any
 * extras it carried go back as well. An empty name only shows a toast and keeps the screen open.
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

public class ChangeNameActivity extends TaldarexBaseActivity implements View.OnClickListener{
    private Intent mIntent;
    private EditText mNameText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);

        // Kept so that the result goes back on the same intent that started this screen.
        mIntent = getIntent();

        initView();
    }

    private void initView() {
        mNameText = (EditText) findViewById(R.id.change_name_text);

        findViewById(R.id.left_action).setOnClickListener(this);
        findViewById(R.id.change_name_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_name_btn:
                String name = mNameText.getText().toString();
                if (Utils.isStringEmpty(name)) {
                    CommonToast.getInstance("请输入姓名").show();
                    return;
                }
                // Back leaves through onBackPressed without this extra or RESULT_OK, so the caller
                // sees no change.
                mIntent.putExtra("user_name", name);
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
