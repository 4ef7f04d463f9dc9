/*
 * Shows the quality-control home screen, routes each tile to its screen, and uploads the check
 * bills stored on the phone. The activity observes QualityCheckUploadManager from onCreate until
 * onDestroy. Tapping upload shows a loading dialog and starts the upload; update hides the dialog
 * and toasts the outcome. The observer is removed in onDestroy so the manager stops calling back
 * into a finished activity.
 */
package com.taldarex.wuye.V2.works.qualitycontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.MaintainQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIListActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.RecheckQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.TaskAgentsActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityCheckUploadManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * 品质监控首页：QPI核查、工作代办、整改复核、品质工单，上传手机上的核查
 */
public class QualityControlMainActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_control_main);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.quality_main_qpi).setOnClickListener(this);
        findViewById(R.id.quality_main_agents).setOnClickListener(this);
        findViewById(R.id.quality_main_recheck).setOnClickListener(this);
        findViewById(R.id.quality_main_repair).setOnClickListener(this);
        findViewById(R.id.quality_main_upload).setOnClickListener(this);
        // The dialog is created once and reused for every upload, toggled with setVisible and
        // setGone.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("上传中...");
        QualityCheckUploadManager.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // An Integer argument is shown as the uploaded count, e.g. 5 gives 上传成功5条; any other
        // argument is shown as its text, so a null would read as null.
        CommonToast.getInstance(arg instanceof Integer ? "上传成功" + arg + "条" : String.valueOf(arg)).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QualityCheckUploadManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.quality_main_qpi:
                startActivity(new Intent(this, QPIListActivity.class));
                break;
            case R.id.quality_main_agents:
                startActivity(new Intent(this, TaskAgentsActivity.class));
                break;
            case R.id.quality_main_recheck:
                // The recheck screen is opened through its own static starter rather than a plain
                // Intent.
                RecheckQualityActivity.mainActivityActionStart(this);
                break;
            case R.id.quality_main_repair:
                startActivity(new Intent(this, MaintainQualityActivity.class));
                break;
            case R.id.quality_main_upload:
                // The dialog is shown before the upload starts so it is already up when the result
                // arrives.
                mLoadingDialog.setVisible();
                QualityCheckUploadManager.getInstance().uploadQualityCheckBills();
                break;
        }
    }
}
