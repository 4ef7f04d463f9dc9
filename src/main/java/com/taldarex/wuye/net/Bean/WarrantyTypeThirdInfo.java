/*
 * The leaf of the repair type tree: one subtype's key and name, with no children, kept through
 * LitePal.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 报修子类, the last level of the repair type tree.
 */
public class WarrantyTypeThirdInfo extends DataSupport implements Serializable {

    /**
     * LitePal takes a field named id as the row key; pk_doc is the server's key.
     */
    private long id;
    private String pk_doc;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPk_doc() {
        return pk_doc;
    }

    public void setPk_doc(String pk_doc) {
        this.pk_doc = pk_doc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
