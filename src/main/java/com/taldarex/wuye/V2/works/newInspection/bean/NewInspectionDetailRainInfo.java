package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

/**
 * One transfer of a task bill: who handed it on (fa*) and who was asked to take it (q*).
 */
public class NewInspectionDetailRainInfo implements Serializable {
    public String faname;
    public String fapk;
    public String faphone;
    public String qname;
    public String qpk;
    public String qphone;
    public String confirmresult;
}
