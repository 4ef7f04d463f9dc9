/*
 * A database-backed, serializable model of one room location: a house type's name, code and key,
 * plus the check items that apply to it. HouseInspectDBHelper saves the check items before this
 * row. On load it fetches them by matching roomLocationBean_id against getId() and puts them back
 * with setCheckProjects.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RoomLocationBean extends DataSupport implements Serializable {

    /**
     * Row id of this location, which HouseInspectDBHelper uses as the roomLocationBean_id value
     * when querying its check items.
     */
    private int id;
    /**
     * HouseTypeName : 厨房
     * HouseTypeCode : 0202
     * CheckProjects : [{"PkCheckProject":"1001S310000000BE3AQS","Severity":"一般","CheckProjectName":"LED灯管不亮","CheckProjectCode":"03040102"}]
     */

    private String HouseTypeName;
    private String HouseTypeCode;
    private String PkHouseType;
    /**
     * Starts as an empty list, so a new bean can be iterated without a null check.
     * setCheckProjects replaces the list reference outright.
     */
    private List<RoomLocationDetailBean> CheckProjects = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHouseTypeName() {
        return HouseTypeName;
    }

    public void setHouseTypeName(String HouseTypeName) {
        this.HouseTypeName = HouseTypeName;
    }

    public List<RoomLocationDetailBean> getCheckProjects() {
        return CheckProjects;
    }

    public void setCheckProjects(List<RoomLocationDetailBean> CheckProjects) {
        this.CheckProjects = CheckProjects;
    }

    public String getPkHouseType() {
        return PkHouseType;
    }

    public void setPkHouseType(String PkHouseType) {
        this.PkHouseType = PkHouseType;
    }

    public String getHouseTypeCode() {
        return HouseTypeCode;
    }

    public void setHouseTypeCode(String HouseTypeCode) {
        this.HouseTypeCode = HouseTypeCode;
    }
}
