/*
 * Serializable, so a parsed quality-check bill can be passed between Android components as an
 * extra. Field names keep the server's mixed casing so that Gson can match them.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品质检查单
 */
public class UNOrderPZData implements Serializable {
    public String Pk_bill;
    public String ProjectName;
    public String Code;
    public String checkresult;
    public String FinishTime;
    public String CheckContent;
    public String PlanEndTime;
    public String OperatorName;
    public List<String> doclist;
}
