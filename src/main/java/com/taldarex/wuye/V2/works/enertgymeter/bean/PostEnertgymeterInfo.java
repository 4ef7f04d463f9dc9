/*
 * Payload for one reading, serialized by Gson into the record field. srcfile and sign start as
 * local paths and are replaced with the uploaded file names; price defaults to "0".
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostEnertgymeterInfo implements Serializable{

    @SerializedName("createdate")
    public String createdate;
    @SerializedName("pk_degreeid")
    public String pk_degreeid;
    @SerializedName("curdegree")
    public String curdegree;
    @SerializedName("degree")
    public String degree;
    @SerializedName("predegree")
    public String predegree;
    public String srcfile;
    public String sign;
    @SerializedName("price")
    public String price = "0";

}
