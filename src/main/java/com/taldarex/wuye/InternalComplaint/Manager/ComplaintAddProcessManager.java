/*
 * Saves a process entry for a complaint bill by posting pk_bill and the process text; observers
 * registered on the single shared instance get the outcome.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

/**
 * 保存处理过程
 */
public class ComplaintAddProcessManager extends ComplaintRequest {
    private static ComplaintAddProcessManager manager;

    public static ComplaintAddProcessManager getInstance() {
        if (manager == null) {
            manager = new ComplaintAddProcessManager();
        }
        return manager;
    }

    public void postAddProcess(String pk_bill, String process) {
        post("/LsInterfaceServer/lsServer/addComplaintProcess", "pk_bill", pk_bill, "process", process);
    }
}
