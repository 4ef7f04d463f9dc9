package com.taldarex.wuye.V2.visitor.bean;

import java.io.Serializable;

/**
 * One face record of a visitor, as listed by the sensoro face lists.
 */
public class VisitorListInfo implements Serializable {

    public String pk_faceinfo;
    public String pk_faceinforecord;
    public String name;
    public String facephotourl;
    public String captime;
    public String devicename;
    public String iscustomer;
}
