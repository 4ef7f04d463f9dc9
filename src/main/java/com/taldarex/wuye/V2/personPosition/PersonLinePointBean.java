/*
 * Holds a staff member's route data from Gson annotated JSON, split into four lists: work bills,
 * locations, inspections and work reports. The first three lists hold wrapper objects that each
 * contain a further list of records carrying staff key, name and coordinates, so reading a point
 * takes two levels of iteration, for example getLocation() then each entry's getLocationinfo().
 * Every class shown implements Serializable, because serializing this object also writes each
 * element of its lists. A key absent from the JSON leaves the matching field null under Gson, so
 * each getter can return null and callers should check before looping.
 */
package com.taldarex.wuye.V2.personPosition;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportBean;

import java.io.Serializable;
import java.util.List;

public class PersonLinePointBean implements Serializable {

    /**
     * Each list is null, not empty, when its key is absent from the input.
     */
    private List<WorkbillBean> workbill;
    private List<LocationBean> location;
    private List<InspectionBean> inspection;
    private List<WorkReportBean> workreport;

    public List<WorkbillBean> getWorkbill() {
        return workbill;
    }

    public void setWorkbill(List<WorkbillBean> workbill) {
        this.workbill = workbill;
    }

    public List<LocationBean> getLocation() {
        return location;
    }

    public void setLocation(List<LocationBean> location) {
        this.location = location;
    }

    public List<InspectionBean> getInspection() {
        return inspection;
    }

    public void setInspection(List<InspectionBean> inspection) {
        this.inspection = inspection;
    }

    public List<WorkReportBean> getWorkreport() {
        return workreport;
    }

    public void setWorkreport(List<WorkReportBean> workreport) {
        this.workreport = workreport;
    }

    /**
     * Static nested class, so it can be created without a PersonLinePointBean instance, which Gson
     * and Java serialization both need for list elements.
     */
    public static class WorkbillBean implements Serializable {
        private List<WorkbillinfoBean> workbillinfo;

        public List<WorkbillinfoBean> getWorkbillinfo() {
            return workbillinfo;
        }

        public void setWorkbillinfo(List<WorkbillinfoBean> workbillinfo) {
            this.workbillinfo = workbillinfo;
        }

        /**
         * One work bill record: house name, maintenance code, start and end dates, the staff
         * member and a position, all as strings.
         */
        public static class WorkbillinfoBean implements Serializable {

            private String housename;
            private String maintenanceenddate;
            private String pk_staff;
            private String staff_name;
            private String longitude;
            private String latitude;
            private String maintaincode;
            private String begindate;

            @SerializedName("")
            private String unnamedText;

            public String getHousename() {
                return housename;
            }

            public void setHousename(String housename) {
                this.housename = housename;
            }

            public String getMaintenanceenddate() {
                return maintenanceenddate;
            }

            public void setMaintenanceenddate(String maintenanceenddate) {
                this.maintenanceenddate = maintenanceenddate;
            }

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

            public String getMaintaincode() {
                return maintaincode;
            }

            public void setMaintaincode(String maintaincode) {
                this.maintaincode = maintaincode;
            }

            public String getBegindate() {
                return begindate;
            }

            public void setBegindate(String begindate) {
                this.begindate = begindate;
            }

            public String getUnnamedText() {
                return unnamedText;
            }

            public void setUnnamedText(String unnamedText) {
                this.unnamedText = unnamedText;
            }
        }
    }

    /**
     * Reuses the top-level LocationinfoBean for its entries instead of defining its own record
     * class.
     */
    public static class LocationBean implements Serializable {
        private List<LocationinfoBean> locationinfo;

        public List<LocationinfoBean> getLocationinfo() {
            return locationinfo;
        }

        public void setLocationinfo(List<LocationinfoBean> locationinfo) {
            this.locationinfo = locationinfo;
        }

    }

    /**
     * Wraps a list of inspection records, just as WorkbillBean wraps work bill records.
     */
    public static class InspectionBean implements Serializable {
        private List<InspectioninfoBean> inspectioninfo;

        public List<InspectioninfoBean> getInspectioninfo() {
            return inspectioninfo;
        }

        public void setInspectioninfo(List<InspectioninfoBean> inspectioninfo) {
            this.inspectioninfo = inspectioninfo;
        }

        /**
         * One inspection record; it carries point_x and point_y as well as longitude and latitude,
         * and nothing in these classes links or converts between the two pairs.
         */
        public static class InspectioninfoBean implements Serializable {

            /**
             * Like every field in these records it is a string, so any time or number must be
             * parsed by the caller.
             */
            private String endtime;
            private String point_x;
            private String point_y;
            private String pk_staff;
            private String staff_name;
            private String patrolname;
            private String longitude;
            private String latitude;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getPoint_x() {
                return point_x;
            }

            public void setPoint_x(String point_x) {
                this.point_x = point_x;
            }

            public String getPoint_y() {
                return point_y;
            }

            public void setPoint_y(String point_y) {
                this.point_y = point_y;
            }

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

            public String getPatrolname() {
                return patrolname;
            }

            public void setPatrolname(String patrolname) {
                this.patrolname = patrolname;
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
        }
    }
}
