/*
 * Public fields let Gson fill it and the list adapter read it.
 */
package com.taldarex.wuye.V2.query.bean;

/**
 * 按人员统计的一行: 人员及其单据数
 */
public class SuccessData {
    public String pk_user;
    public String user_name;
    public String dept_name;
    public String count;
}
