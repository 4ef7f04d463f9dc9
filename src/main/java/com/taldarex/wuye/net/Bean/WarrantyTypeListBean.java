/*
 * Root of the repair type tree, mapped from the whole reply body, which lists the categories.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The repair type tree: categories under "details".
 */
public class WarrantyTypeListBean extends DataSupport implements Serializable {

    /**
     * LitePal takes a field named id as the row key.
     */
    private long id;
    /**
     * Gson leaves this null if the reply has no details array.
     */
    private List<WarrantyTypeInfo> details;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<WarrantyTypeInfo> getDetails() {
        return details;
    }

    public void setDetails(List<WarrantyTypeInfo> details) {
        this.details = details;
    }
}
