package com.taldarex.wuye.V2.visitor.bean;

import java.util.List;

/**
 * A visitor's face info and visits; also the body of the save request.
 */
public class VisitorDetailInfo {

    public String pk_faceinfo;
    public String iscustomer;
    public String facephotourl;
    public String numbers;
    public String name;
    public String phone;
    public String job;
    public String memo;
    public List<DataBean> data;

    public static class DataBean {
        public String pk_faceinforecord;
        public String captime;
        public String devicename;
    }
}
