/*
 * Holds one shared Observable that asks the server to reset a bill's pay way. It hands the form
 * post and the result notification to SelectOtherPayManager.post, so observers get Boolean.TRUE on
 * success and a String on failure.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.manager;

import com.taldarex.wuye.net.ApiContant;

import java.util.Observable;

/**
 * 重置支付方式. 成功通知 Boolean.TRUE, 失败通知 String
 */
public class SelectResetPayManager extends Observable {

    private static SelectResetPayManager mManager;

    public static synchronized SelectResetPayManager getInstance() {
        if (mManager == null) {
            mManager = new SelectResetPayManager();
        }
        return mManager;
    }

    public void requestReset(String pk_bill, String entitytypeid) {
        SelectOtherPayManager.post(this, ApiContant.RESET_PAY_WAY, pk_bill, entitytypeid);
    }

    /**
     * Exposes the protected setChanged to the shared report step; without it notifyObservers would
     * notify no one.
     */
    void changed() {
        setChanged();
    }
}
