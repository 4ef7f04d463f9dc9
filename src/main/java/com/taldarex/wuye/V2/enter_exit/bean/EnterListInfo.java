/*
 * Page wrapper parsed from list responses; datas holds the rows and stays null if the response
 * omits it.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * 进场单或退场单列表
 */
public class EnterListInfo {

    private List<EnterItemBean> datas;

    public List<EnterItemBean> getDatas() {
        return datas;
    }
}
