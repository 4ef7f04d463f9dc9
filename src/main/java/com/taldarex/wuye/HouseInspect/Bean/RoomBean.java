/*
 * Holds one room's inspection data: keys for the house, bill and record, the door-key and meter
 * numbers, a signature picture URL, problem types, responsible firms, holder details and
 * per-location check content. It extends LitePal's DataSupport so it can be stored as a row, and
 * is Serializable so it can travel in intents. Apart from that, it only stores values.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RoomBean extends DataSupport implements Serializable {
    /**
     * An int id here, unlike the long id of the recheck item; LitePal treats a field named id as
     * the row key.
     */
    private int id;// 主键
    private String userid;// 人员主键

    /**
     * The three Pk fields hold keys as strings and are not checked against each other.
     */
    private String PkHouse;// 房间主键
    private String PkInspectionBill;// 检查单主键
    private String PkInspectionRecord;// 检查单记录主键

    /**
     * The key and meter numbers are plain strings with no format checks; each reads null until
     * set.
     */
    private String DoorKeyNum;// 钥匙
    private String MeternumElectric;// 硬件编号_电表
    private String MeternumWatera;// 硬件编号_水表冷
    private String MeternumWaterb;// 硬件编号_水表热
    private String MeternumWaterc;// 硬件编号_水表中
    private String MeternumGas;// 硬件编号_燃气
    /**
     * 验收人签字图片
     */
    private String userSignImageUrl;
    /**
     * 问题类型
     */
    private List<ProblemTypeBean> ProblemTypeDatas = new ArrayList<>();
    private List<ResponseCompany> FirmDatas = new ArrayList<>();

    /**
     * No default object is created, so this reads null until set.
     */
    private RoomHolderBean HouseDetils;
    private List<RoomLocationBean> CheckContent = new ArrayList<>();

    public String getMeternumElectric() {
        return MeternumElectric;
    }

    public void setMeternumElectric(String meternumElectric) {
        MeternumElectric = meternumElectric;
    }

    public String getMeternumWatera() {
        return MeternumWatera;
    }

    public void setMeternumWatera(String meternumWatera) {
        MeternumWatera = meternumWatera;
    }

    public String getMeternumWaterb() {
        return MeternumWaterb;
    }

    public void setMeternumWaterb(String meternumWaterb) {
        MeternumWaterb = meternumWaterb;
    }

    public String getMeternumWaterc() {
        return MeternumWaterc;
    }

    public void setMeternumWaterc(String meternumWaterc) {
        MeternumWaterc = meternumWaterc;
    }

    public String getMeternumGas() {
        return MeternumGas;
    }

    public void setMeternumGas(String meternumGas) {
        MeternumGas = meternumGas;
    }


    public String getDoorKeyNum() {
        return DoorKeyNum;
    }

    public void setDoorKeyNum(String doorKeyNum) {
        DoorKeyNum = doorKeyNum;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserSignImageUrl() {
        return userSignImageUrl;
    }

    public void setUserSignImageUrl(String userSignImageUrl) {
        this.userSignImageUrl = userSignImageUrl;
    }

    public String getPkHouse() {
        return PkHouse;
    }

    public void setPkHouse(String pkHouse) {
        PkHouse = pkHouse;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ResponseCompany> getFirmDatas() {
        return FirmDatas;
    }

    public void setFirmDatas(List<ResponseCompany> firmDatas) {
        FirmDatas = firmDatas;
    }

    public RoomHolderBean getHouseDetils() {
        return HouseDetils;
    }

    public void setHouseDetils(RoomHolderBean houseDetils) {
        HouseDetils = houseDetils;
    }

    public String getPkInspectionBill() {
        return PkInspectionBill;
    }

    public void setPkInspectionBill(String pkInspectionBill) {
        PkInspectionBill = pkInspectionBill;
    }

    public String getPkInspectionRecord() {
        return PkInspectionRecord;
    }

    public void setPkInspectionRecord(String pkInspectionRecord) {
        PkInspectionRecord = pkInspectionRecord;
    }

    public List<ProblemTypeBean> getProblemTypeDatas() {
        return ProblemTypeDatas;
    }

    public void setProblemTypeDatas(List<ProblemTypeBean> problemTypeDatas) {
        ProblemTypeDatas = problemTypeDatas;
    }

    public List<RoomLocationBean> getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(List<RoomLocationBean> checkContent) {
        CheckContent = checkContent;
    }
}
