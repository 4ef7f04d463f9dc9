/*
 * Holds one entry or exit record. TripRecordAdapter reads client_name, jctype and egresstime to
 * draw a row, and most of the other fields share their names with the form fields applyEgress
 * sends. All fields are Strings except temperature, and getters and setters copy values with no
 * checks.
 */
package com.taldarex.wuye.V2.epidemic.bean;

import java.io.Serializable;

public class TripRecordBean implements Serializable {

    private String reason;
    /**
     * A double, unlike the String temperature applyEgress sends; when the value is absent it reads
     * 0.0.
     */
    private double temperature;
    private String unallowreason;
    private String isjc;
    private String carnumber;
    private String pk_homeclient;
    /**
     * Read by TripRecordAdapter as the displayed time for both entry and exit rows, without any
     * formatting.
     */
    private String egresstime;
    /**
     * TripRecordAdapter chooses its time label from this value and only handles "进门" and "出门".
     */
    private String jctype;
    private String isallow;
    private String pk_record;
    /**
     * applyEgress fills the form field of this name with the logged-in user id.
     */
    private String pk_operator;
    private String client_name;

    public String getIsjc() {
        return isjc;
    }

    public void setIsjc(String isjc) {
        this.isjc = isjc;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUnallowreason() {
        return unallowreason;
    }

    public void setUnallowreason(String unallowreason) {
        this.unallowreason = unallowreason;
    }

    public String getPk_homeclient() {
        return pk_homeclient;
    }

    public void setPk_homeclient(String pk_homeclient) {
        this.pk_homeclient = pk_homeclient;
    }

    public String getEgresstime() {
        return egresstime;
    }

    public void setEgresstime(String egresstime) {
        this.egresstime = egresstime;
    }

    public String getJctype() {
        return jctype;
    }

    public void setJctype(String jctype) {
        this.jctype = jctype;
    }

    public String getIsallow() {
        return isallow;
    }

    public void setIsallow(String isallow) {
        this.isallow = isallow;
    }

    public String getPk_record() {
        return pk_record;
    }

    public void setPk_record(String pk_record) {
        this.pk_record = pk_record;
    }

    public String getPk_operator() {
        return pk_operator;
    }

    public void setPk_operator(String pk_operator) {
        this.pk_operator = pk_operator;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }
}
