package com.taldarex.wuye.V2.monitoring;

/**
 * One camera of a project: its login (uid, pwd, sn), its name, and whether it is the one shown.
 */
public class EquipInfo {

    public String uid;
    public String pwd;
    public String sn;
    public String name;
    public String projectName;
    public boolean choice;
}
