/*
 * Plain data holder for one work report's header: staff key and name, report key, start and end
 * times, and coordinates. Every field is a String with a getter/setter pair and no validation. Any
 * field never set stays null.
 */
package com.taldarex.wuye.V2.workReporting.bean;

public class WorkReportInfoBean {

    private String pk_staff;
    private String staff_name;
    private String workstarttime;
    private String pk_workreport;
    /**
     * Longitude and latitude are kept as text, not numbers, so a caller that needs numeric
     * coordinates must parse them and handle null.
     */
    private String longitude;
    private String latitude;
    /**
     * Stays null until setWorkendtime is called. No setter here checks this against workstarttime.
     */
    private String workendtime;


    public String getPk_staff() {
        return pk_staff;
    }

    public void setPk_staff(String pk_staff) {
        this.pk_staff = pk_staff;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getWorkstarttime() {
        return workstarttime;
    }

    public void setWorkstarttime(String workstarttime) {
        this.workstarttime = workstarttime;
    }

    public String getPk_workreport() {
        return pk_workreport;
    }

    public void setPk_workreport(String pk_workreport) {
        this.pk_workreport = pk_workreport;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getWorkendtime() {
        return workendtime;
    }

    public void setWorkendtime(String workendtime) {
        this.workendtime = workendtime;
    }
}
