/*
 * Base for the app's activities: each one is registered with AppManager when created and handed
 * back to it when destroyed, and gets one loading dialog that subclasses show and hide around slow
 * work.
 */
package com.taldarex.wuye.V2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.widget.LoadingDialog;

/**
 * Base of the app's screens: keeps them in AppManager and offers a shared loading dialog.
 */
public class TaldarexBaseActivity extends AppCompatActivity {

    /**
     * Built on the first showAtDialog call and reused after that; null until then, which is why
     * dismissAtDialog checks it.
     */
    private LoadingDialog mAtDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    public void showAtDialog() {
        if (mAtDialog == null) {
            mAtDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");
        }
        // Skips showing while the activity is finishing, so the dialog isn't raised over a closing
        // window.
        if (!isFinishing()) {
            mAtDialog.setVisible();
        }
    }

    public void dismissAtDialog() {
        if (mAtDialog != null) {
            mAtDialog.setGone();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog before super.onDestroy tears the window down.
        dismissAtDialog();
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
