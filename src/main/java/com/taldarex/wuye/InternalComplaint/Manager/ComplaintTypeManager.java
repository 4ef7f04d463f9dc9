/*
 * Takes a complaint bill by posting pk_bill, wotype, remark and username to the takeComplaintBill
 * path; observers of the single shared instance get null on success or a message.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

/**
 * 接单
 */
public class ComplaintTypeManager extends ComplaintRequest {
    private static ComplaintTypeManager manager;

    public static ComplaintTypeManager getInstance() {
        if (manager == null) {
            manager = new ComplaintTypeManager();
        }
        return manager;
    }

    public void requestComplaintType(String pk_bill, String wotype, String remark, String username) {
        post("/LsInterfaceServer/lsServer/takeComplaintBill", "pk_bill", pk_bill, "wotype", wotype, "remark", remark, "username", username);
    }
}
