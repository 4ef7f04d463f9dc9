/*
 * Holds one named group of home-screen modules, stored through LitePal and tagged with the session
 * user.
 */
package com.taldarex.wuye.net.Bean;

import com.taldarex.wuye.V2.App;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One group of home-screen modules.
 */
public class AppMoudleBean extends DataSupport {

    private String name;
    /**
     * Filled from the application object whenever an instance is constructed.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private List<ModulesBean> modules;

    /**
     * Returns the name field.
     */
    public String getTypename() {
        return name;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }
}
