/*
 * One project entry, a plain holder of three public string fields.
 */
package com.taldarex.wuye.V2.ehs.bean;

/**
 * EHS 项目
 */
public class EhsProject {

    public String PkProject;
    public String pk_org;
    public String ProjectName;
}
