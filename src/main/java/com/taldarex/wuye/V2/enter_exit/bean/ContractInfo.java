/*
 * Wrapper whose only content is the contract list returned by getDatas.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * 项目的合同列表
 */
public class ContractInfo {

    private List<ContractItemBean> datas;

    public List<ContractItemBean> getDatas() {
        return datas;
    }
}
