// Stand-in for the WeChat payment (a payment service that cannot be had here): no payment app opens, so an order stays unpaid.
package com.aranya.wuye.wxapi;

import android.content.Context;
import android.util.Log;

public class PayManager {
    private static final String TAG = "PayManager";
    private static PayManager sInstance;

    public static synchronized PayManager getInstance() {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    public void initWx(Context context) {
        Log.d(TAG, "initWx: no payment app here");
    }

    // The payment never starts and never reports paid; the order's status stays unpaid.
    public void sendResp(UnifiedOrder order, Context context) {
        Log.d(TAG, "sendResp: order " + order.getOrderid() + " not paid, no payment app here");
    }
}
