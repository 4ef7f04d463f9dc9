/*
 * Gson fills the list from a capitalised Result key, and LitePal can store the bean with a long
 * id.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WarrantyTypeListCYBean extends DataSupport implements Serializable {

    private long id;

    @SerializedName("Result")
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

    @Override
    public String toString() {
        // Prints the list through each item's toString, e.g. WarrantyTypeListBean{id=0,
        // details=null} on a fresh instance.
        return "WarrantyTypeListBean{" +
                "id=" + id +
                ", details=" + details +
                '}';
    }
}
