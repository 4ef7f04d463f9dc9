/*
 * The top level of the repair type tree, read from the reply and kept through LitePal: a
 * category's key and name plus the types under it.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 报修大类: its types are under "details".
 */
public class WarrantyTypeInfo extends DataSupport implements Serializable {

    /**
     * LitePal takes a field named id as the row key; the server's key is pk_doc.
     */
    private long id;
    private String pk_doc;
    private String name;
    /**
     * Each entry carries its own subtype list, so this field holds two more levels.
     */
    private List<WarrantyTypeDetailInfo> details;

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

    public List<WarrantyTypeDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<WarrantyTypeDetailInfo> details) {
        this.details = details;
    }
}
