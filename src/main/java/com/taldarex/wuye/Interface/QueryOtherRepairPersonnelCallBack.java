/*
 * Callbacks for a personnel query: the contacts found, as an array, or a failure signal with no
 * details.
 */
package com.taldarex.wuye.Interface;

import com.taldarex.wuye.net.Bean.ContactsClientItem;

/** QueryOtherRepairPersonnelManager answers through these. */
public interface QueryOtherRepairPersonnelCallBack {
    void queryOtherSuccessCallBack(ContactsClientItem[] contactItems);

    void queryOtherFailCallBack();
}
