/*
 * Adds a reset button to the inherited house list screen. Tapping it returns RESULT_OK with the
 * project, building, floor and house-key extras set to empty strings, then closes the screen.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.taldarex.wuye.R;

public class HouseListResetActivity extends HouseListActivity {
    @Override
    protected void initView() {
        super.initView();
        Button resetData = findViewById(R.id.taldarex_house_reset);
        resetData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
    }

    /**
     * Each key is present but empty, so a caller reading these extras gets an empty string, not
     * null.
     */
    public void resetData() {
        Intent intent = new Intent();
        intent.putExtra("pk_project", "");
        intent.putExtra("pk_build", "");
        intent.putExtra("pk_floor", "");
        intent.putExtra("housesKey", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_list_reset_layout;
    }
}
