/*
 * Shows a loading dialog while the shared PaymentManager queries, then closes on the first
 * notification it receives. It registers as an observer before starting the query, so a
 * notification raised by that query reaches it, and it unregisters in onDestroy. Any notification
 * hides the dialog and finishes the activity.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.taldarex.wuye.V2.rentControl.house.PaymentManager;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * 支付等待界面
 */

public class PayWaitActivity extends Activity implements Observer {
    LoadingDialog mDialog;
    private PaymentManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialog = new LoadingDialog(this).createLoadingDialog("订单核查中...");
        manager = PaymentManager.getInstance();
        manager.addObserver(this);
        mDialog.setVisible();
        manager.queryWeixinAppId();
    }

    @Override
    public void update(Observable o, Object arg) {
        mDialog.setGone();
        // Only a String argument shows the success toast; any other argument closes the screen
        // without a message.
        if (arg instanceof String) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (manager != null) {
            manager.deleteObserver(this);
        }
        super.onDestroy();
    }
}
