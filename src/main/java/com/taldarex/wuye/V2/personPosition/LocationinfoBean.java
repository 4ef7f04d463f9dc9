/*
 * Holds one staff location record: staff key and name, longitude and latitude, an upload time and
 * an abnormal marker, all kept as strings with plain getters and setters. Being Serializable, it
 * can be passed whole in Intent extras or a Bundle, and PersonLinePointBean.LocationBean keeps
 * lists of it.
 */
package com.taldarex.wuye.V2.personPosition;

import java.io.Serializable;

public class LocationinfoBean implements Serializable {

    private String abnormal;

    private String pk_staff;
    /**
     * Coordinates are strings, so callers must parse them before any arithmetic or map use.
     */
    private String longitude;
    private String latitude;
    private String uoloadtime;

    private String staff_name;

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public String getPk_staff() {
        return pk_staff;
    }

    public void setPk_staff(String pk_staff) {
        this.pk_staff = pk_staff;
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

    public String getUoloadtime() {
        return uoloadtime;
    }

    public void setUoloadtime(String uoloadtime) {
        this.uoloadtime = uoloadtime;
    }
}
