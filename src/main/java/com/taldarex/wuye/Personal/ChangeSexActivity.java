/*
 * Offers two choices and returns the picked one at once as the user_sex extra with RESULT_OK, on
 * the intent that started this screen. There is no confirm step: a tap on either view sets the
 * result and finishes.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class ChangeSexActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private String TAG = "ChangeSexActivity";
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sex);


        mIntent = getIntent();

        initView();
    }

    private void initView() {
        findViewById(R.id.change_sex_man).setOnClickListener(this);
        findViewById(R.id.change_sex_female).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_sex_man:
                // The value sent back is the display text itself (男 or 女), not a code.
                mIntent.putExtra("user_sex", "男");
                setResult(RESULT_OK, mIntent);
                finish();

                break;
            case R.id.change_sex_female:
                mIntent.putExtra("user_sex", "女");
                setResult(RESULT_OK, mIntent);
                finish();
                break;
        }
    }
}
