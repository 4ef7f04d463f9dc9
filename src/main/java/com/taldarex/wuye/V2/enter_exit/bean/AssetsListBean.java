/*
 * Groups the asset rows of one bill into seven DeviceInfo lists, one per asset kind, and each list
 * can feed its own adapter. There are no setters and no constructor, so an instance made with new
 * holds seven null lists.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * 资产清单：设备、强弱电、附带设备、消防系统、电表、水表、燃气表
 */
public class AssetsListBean {

    private List<DeviceInfo> equiplist;
    private List<DeviceInfo> strongweakelectricity;
    private List<DeviceInfo> extrafacilities;
    private List<DeviceInfo> firefightingsystem;
    private List<DeviceInfo> electric;
    private List<DeviceInfo> water;
    private List<DeviceInfo> gas;

    public List<DeviceInfo> getEquiplist() {
        return equiplist;
    }

    public List<DeviceInfo> getStrongweakelectricity() {
        return strongweakelectricity;
    }

    public List<DeviceInfo> getExtrafacilities() {
        return extrafacilities;
    }

    public List<DeviceInfo> getFirefightingsystem() {
        return firefightingsystem;
    }

    public List<DeviceInfo> getElectric() {
        return electric;
    }

    public List<DeviceInfo> getWater() {
        return water;
    }

    public List<DeviceInfo> getGas() {
        return gas;
    }
}
