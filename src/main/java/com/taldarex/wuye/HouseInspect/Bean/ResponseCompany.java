package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

/**
 * One responsible company offered for a room.
 */
public class ResponseCompany implements Serializable {
    private String PkFirm;
    private String FirmName;

    public String getPkFirm() {
        return PkFirm;
    }

    public String getFirmName() {
        return FirmName;
    }
}
