/*
 * Plain getter and setter pair for each of the two text fields of a work person;
 * SpecialWorkDetailBean holds a list of these as work_person.
 */
package com.taldarex.wuye.V2.ehs.bean;

/**
 * 作业人员：姓名和证件
 */
public class JobPersonBean {

    private String personname;
    private String employeepapersname;

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getEmployeepapersname() {
        return employeepapersname;
    }

    public void setEmployeepapersname(String employeepapersname) {
        this.employeepapersname = employeepapersname;
    }
}
