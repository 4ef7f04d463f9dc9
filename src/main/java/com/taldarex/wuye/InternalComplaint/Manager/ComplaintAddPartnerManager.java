/*
 * Sends one add-partner request for a complaint bill through the shared ComplaintRequest post;
 * observers registered on its lazily created single instance hear the result.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

/**
 * 增加参与人: the keys of all partners after the change
 */
public class ComplaintAddPartnerManager extends ComplaintRequest {
    private static ComplaintAddPartnerManager manager;

    public static ComplaintAddPartnerManager getInstance() {
        if (manager == null) {
            manager = new ComplaintAddPartnerManager();
        }
        return manager;
    }

    public void postAddPartner(String pk_bill, String type, String pk_psns) {
        post("/LsInterfaceServer/lsServer/addComplaintPartner", "pk_bill", pk_bill, "type", type, "pk_psns", pk_psns);
    }
}
