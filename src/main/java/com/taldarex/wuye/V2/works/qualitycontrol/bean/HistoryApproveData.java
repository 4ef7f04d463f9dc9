/*
 * One processing record of a rectification bill; QualityAgencyHistoryAdapter shows its result, its
 * person with time, and its opinion.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import java.io.Serializable;

/**
 * 整改单的一次处理记录（整改、复核）
 */
public class HistoryApproveData implements Serializable {
    public String pk_redobill;
    public String ApproveTime;
    public String ApprovePerson;
    public String ApproveResult;
    public String Opinion;
}
