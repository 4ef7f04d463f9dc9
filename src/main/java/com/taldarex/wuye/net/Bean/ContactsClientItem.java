package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One department of the staff list (queryPersonnel "details"): its name and its members.
 */
public class ContactsClientItem extends DataSupport implements Serializable {

    @SerializedName("department_name")
    private String department_name;
    @SerializedName("department_members")
    private List<ContactsItem> department_members;

    public String getDepartment_name() {
        return department_name;
    }

    public List<ContactsItem> getDepartment_members() {
        return department_members;
    }
}
