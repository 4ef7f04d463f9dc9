package com.taldarex.wuye.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedAssetsDownManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * Offline data sync. Callers wait for request code 1012 with RESULT_OK; "formName" names the data.
 */
public class DataSynchronizationActivity extends TaldarexBaseActivity implements Observer {

    // Images saved by the renovation sync.
    public static int mUpdateCount;

    private String mFormName;
    private LoadingDialog mLoadingDialog;

    public static void actionStartForResult(Activity activity, String formName) {
        Intent intent = new Intent(activity, DataSynchronizationActivity.class);
        intent.putExtra("formName", formName);
        activity.startActivityForResult(intent, 1012);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_synchronization);
        mFormName = getIntent().getStringExtra("formName");
        ((TextView) findViewById(R.id.title_content)).setText("数据同步");
        ((TextView) findViewById(R.id.data_sync_form)).setText(mFormName);
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.data_sync_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sync();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在同步...");
        FixedAssetsDownManager.getInstance().addObserver(this);
    }

    private void sync() {
        if (getString(R.string.fixed_assets).equals(mFormName)) {
            mLoadingDialog.setVisible();
            FixedAssetsDownManager.getInstance().downFixedAssets();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        if (arg instanceof Integer) {
            CommonToast.getInstance("同步完成，共" + arg + "条").show();
            setResult(RESULT_OK);
            finish();
        } else {
            CommonToast.getInstance(String.valueOf(arg)).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixedAssetsDownManager.getInstance().deleteObserver(this);
    }
}
