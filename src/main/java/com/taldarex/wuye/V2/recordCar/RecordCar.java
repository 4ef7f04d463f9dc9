package com.taldarex.wuye.V2.recordCar;

/**
 * A vehicle record: in the list one row per vehicle, in the detail one row per visit.
 */
public class RecordCar {

    private String pk_vehicle;
    private String licence_plate;
    private String vehicle_brand;
    private String starttime;
    private String endtime;
    private String visitor_num;
    private String description;

    public String getPk_vehicle() {
        return pk_vehicle;
    }

    public String getLicence_plate() {
        return licence_plate;
    }

    public String getVehicle_brand() {
        return vehicle_brand;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getVisitor_num() {
        return visitor_num;
    }

    public String getDescription() {
        return description;
    }
}
