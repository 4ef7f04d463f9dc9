/*
 * Home screen for fixed assets. It wires the back button and three entries, each of which opens
 * its own screen. It then counts the locally stored FixedAssetsItem rows for the current user
 * through LitePal. When there are none, it offers a sync dialog. Confirming starts
 * DataSynchronizationActivity for a result, and an OK result under DATA_SYNCH_REQUSTCODE runs the same
 * count check again.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.litepal.crud.DataSupport;

/**
 * 固定资产-首页
 */
public class FixedAssetsMainActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_assets_main);
        initView();
        initData();
    }

    private void initData() {
        // Only rows whose userid matches getUserId_2 are counted, so data saved by another login
        // on the same device does not suppress the prompt.
        int count = DataSupport.where("userid= ?", App.getMyApplication().getUserId_2()).count(FixedAssetsItem.class);
        // Any positive count skips the dialog entirely and the screen simply shows its entries;
        // zero means nothing was synced yet.
        if (count<=0){
            DialogInterface dialogInterface=new DialogInterface() {
                @Override
                public void onClickListener() {

                }

                @Override
                public void btnleftOnClickListener() {
                    // Both buttons close the shared static robDialog held by DialogUtils; the left
                    // one does nothing else.
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.cancel();
                    // The dialog is closed before the sync screen is launched, so it is not left
                    // behind when this activity becomes visible again.
                    DataSynchronizationActivity.actionStartForResult(FixedAssetsMainActivity.this,getResources().getString(R.string.fixed_assets));
                }
            };
            DialogUtils.getInstence(dialogInterface).setDialog(2,this,"当前没有固定资产数据，是否去同步?","取消","确定");
        }
    }

    private void initView() {
        findViewById(R.id.mImgBtLeft).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.mTvTitle);
        titleName.setText("固定资产");

        findViewById(R.id.fixed_assets_info).setOnClickListener(this);
        findViewById(R.id.fixed_assets_check).setOnClickListener(this);
        findViewById(R.id.assets_professional_work).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Entries start new activities without finishing this one, so pressing back returns here;
        // only the title back button finishes it.
        switch (v.getId()) {
            case R.id.mImgBtLeft:
                finish();
                break;
            case R.id.fixed_assets_info:
                startActivity(new Intent(this,FixedAssetsActivity.class));
                break;
            case R.id.fixed_assets_check:
                startActivity(new Intent(this,FixedCheckActivity.class));
                break;
            case R.id.assets_professional_work:
                startActivity(new Intent(this,FixedOperationActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-running initData after a successful sync shows the prompt again if the sync still
        // produced no rows for this user.
        if (requestCode == Constants.DATA_SYNCH_REQUSTCODE && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
}
