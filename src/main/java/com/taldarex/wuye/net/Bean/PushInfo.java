/*
 * Push message that Gson fills into public fields from same-named JSON keys, including camel-case
 * toneCode; it has no accessors and is Serializable so it can be passed whole.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushInfo implements Serializable{

    @SerializedName("msgabstract")
    public String msgabstract;
    @SerializedName("pushobj")
    public String pushobj;
    @SerializedName("pushtime")
    public String pushtime;
    @SerializedName("pushtype")
    public String pushtype;
    @SerializedName("toneCode")
    public String toneCode;
    @SerializedName("msgtitle")
    public String msgtitle;
    @SerializedName("pushprivate")
    public String pushprivate;

}
