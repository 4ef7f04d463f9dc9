/*
 * Holds one contact record read from JSON by Gson: name, home phone, mobile and relation.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//联系人bean
public class ContacterDetailBean implements Serializable {

	@SerializedName("name")
	public String name;
	@SerializedName("homephone")
	public String homephone;
	@SerializedName("mobile")
	public String mobile;
	@SerializedName("relation")
	public String relation;
	/**
	 * These two have no annotation, so Gson matches them by exact field name.
	 */
	public String pk_guest;
	public String pk_relation;
}
