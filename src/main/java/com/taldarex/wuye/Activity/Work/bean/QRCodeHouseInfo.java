/*
 * Holds the chosen house's display fields and is Serializable, so a whole instance can be put into
 * an Intent or Bundle between screens.
 */
package com.taldarex.wuye.Activity.Work.bean;

import java.io.Serializable;

/**
 * The picked house as shown on payment QR screens: project names, room and person.
 */
public class QRCodeHouseInfo implements Serializable {

    private String projectName;
    private String roomName;
    private String personName;
    /**
     * The project is kept under three names side by side; each getter returns its value as stored,
     * or null if it was never set.
     */
    private String projectEnglishName;
    private String projectOtherName;

    /**
     * Plain accessors with no checks or defaults; a missing name stays null until a setter runs.
     */
    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getProjectEnglishName() {
        return projectEnglishName;
    }

    public void setProjectEnglishName(String projectEnglishName) {
        this.projectEnglishName = projectEnglishName;
    }

    public String getProjectOtherName() {
        return projectOtherName;
    }

    public void setProjectOtherName(String projectOtherName) {
        this.projectOtherName = projectOtherName;
    }
}
