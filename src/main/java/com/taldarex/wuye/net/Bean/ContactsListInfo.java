/*
 * Contact list that Gson fills from a details array and LitePal can store, tagged with a user id.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactsListInfo extends DataSupport implements Serializable{

    /**
     * Set from the app's current user whenever an instance is created, Gson's included, unless
     * JSON or setUserid replaces it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    @SerializedName("details")
    private List<ContactsClientItem> details;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<ContactsClientItem> getDetails() {
        return details;
    }

    public void setDetails(List<ContactsClientItem> details) {
        this.details = details;
    }
}
