package com.taldarex.wuye.net.Bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One home-screen module: its code picks the screen, its name is shown. Kept per user.
 */
public class ModulesBean extends DataSupport implements Serializable {

    private String code;
    private String name;
    private String userid = App.getMyApplication().getUserId_2();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
