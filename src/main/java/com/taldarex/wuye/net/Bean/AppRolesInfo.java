/*
 * Gson target holding the module entries read from the JSON roles array.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppRolesInfo implements Serializable {

    @SerializedName("roles")
    public List<ModulesBean> roles;


}
