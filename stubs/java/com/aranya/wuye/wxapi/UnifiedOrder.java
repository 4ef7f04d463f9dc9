// Stand-in for the WeChat payment bean (the payment service cannot be had here): the order the server creates, read by Gson.
package com.aranya.wuye.wxapi;

public class UnifiedOrder {
    private String pk_project;
    private String orderid;

    public String getPk_project() {
        return pk_project;
    }

    public String getOrderid() {
        return orderid;
    }
}
