/*
 * Submits completion of a complaint bill. It posts pk_bill, wotype, result, remark, process and
 * username after the user and account fields that ComplaintRequest adds, and observers of the
 * shared instance get the outcome.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

/**
 * 提交完成
 */
public class ComplaintOrderFinishManager extends ComplaintRequest {
    private static ComplaintOrderFinishManager manager;

    public static ComplaintOrderFinishManager getInstance() {
        if (manager == null) {
            manager = new ComplaintOrderFinishManager();
        }
        return manager;
    }

    public void postOrderFinish(String pk_bill, String wotype, String result, String remark, String process, String username) {
        post("/LsInterfaceServer/lsServer/finishComplaintBill", "pk_bill", pk_bill, "wotype", wotype, "result", result, "remark", remark, "process", process, "username", username);
    }
}
