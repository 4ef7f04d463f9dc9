/*
 * Two callbacks, for success and failure, each carrying a result string.
 */
package com.taldarex.wuye.Interface;

/** WorkOrderManager.postWorkOrderData answers through these. */
public interface WorkOrderManagerInterface {
    void callBackSuccess(String result);

    void callBackFail(String result);
}
