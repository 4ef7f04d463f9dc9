/*
 * Business unit with its key, name and an isSelect flag. Extending DataSupport lets LitePal store
 * it as a table row.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 当前用户可操作的业务单元，登录时同步到本地
 */
public class OrgOperatorBean extends DataSupport implements Serializable {

    public String pkOrg;
    public String name;
    public boolean isSelect;
}
