/*
 * Response envelope with a state code, error message and detail item as public fields.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

/**
 * ApprovalDetailsAction 的返回
 */
public class MoreApproveInfo {

    public int stateCode;
    public String ErrorMsg;
    public ApproveInfoItem result;
}
