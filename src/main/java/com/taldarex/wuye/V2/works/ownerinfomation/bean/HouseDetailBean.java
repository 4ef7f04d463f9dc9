/*
 * Holds the area figures and identifiers of one house, read by Gson from short JSON keys such as
 * hpk, hcode and hname. Through LitePal the record can be stored as a row. The fields userid,
 * ownername, tenantname, the row id and the link id carry no annotation, so they are filled by
 * exact field name or by the setters.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 房屋详情信息
 */
public class HouseDetailBean extends DataSupport implements Serializable {

	/**
	 * All areas are kept as text: Gson turns a JSON number 85.5 into "85.5", so comparing or
	 * summing areas needs an explicit parse and a null check.
	 */
	@SerializedName("build_area")
	private String build_area;
	@SerializedName("hpk")
	private String hpk;
	@SerializedName("share_area")
	private String share_area;
	@SerializedName("property_area")
	private String property_area;
	@SerializedName("sales_area")
	private String sales_area;
	@SerializedName("hcode")
	private String hcode;
	@SerializedName("hname")
	private String hname;
	@SerializedName("use_area")
	private String use_area;
	@SerializedName("reduce_area")
	private String reduce_area;
	@SerializedName("bill_area")
	private String bill_area;
	@SerializedName("custid")
	private String custid;
	/**
	 * Gson matches these only by exact field name; when the JSON lacks them they stay null until
	 * set.
	 */
	private String ownername;
	private String tenantname;
	private String userid;
	/**
	 * Named in LitePal's classname_id pattern for a HouseFloorBean association; it is zero until
	 * set.
	 */
	private long housefloorbean_id;
	
	/**
	 * LitePal row id, zero before the first save.
	 */
	private long id;

	public long getHousefloorbean_id() {
		return housefloorbean_id;
	}

	public void setHousefloorbean_id(long housefloorbean_id) {
		this.housefloorbean_id = housefloorbean_id;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getBuild_area() {
		return build_area;
	}
	public void setBuild_area(String build_area) {
		this.build_area = build_area;
	}
	public String getHpk() {
		return hpk;
	}
	public void setHpk(String hpk) {
		this.hpk = hpk;
	}
	public String getShare_area() {
		return share_area;
	}
	public void setShare_area(String share_area) {
		this.share_area = share_area;
	}
	public String getProperty_area() {
		return property_area;
	}
	public void setProperty_area(String property_area) {
		this.property_area = property_area;
	}
	public String getSales_area() {
		return sales_area;
	}
	public void setSales_area(String sales_area) {
		this.sales_area = sales_area;
	}
	public String getHcode() {
		return hcode;
	}
	public void setHcode(String hcode) {
		this.hcode = hcode;
	}
	public String getHname() {
		return hname;
	}
	public void setHname(String hname) {
		this.hname = hname;
	}
	public String getUse_area() {
		return use_area;
	}
	public void setUse_area(String use_area) {
		this.use_area = use_area;
	}
	public String getReduce_area() {
		return reduce_area;
	}
	public void setReduce_area(String reduce_area) {
		this.reduce_area = reduce_area;
	}
	public String getBill_area() {
		return bill_area;
	}
	public void setBill_area(String bill_area) {
		this.bill_area = bill_area;
	}
	public String getCustid() {
		return custid;
	}
	public void setCustid(String custid) {
		this.custid = custid;
	}
	public String getOwnername() {
		return ownername;
	}
	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}
	public String getTenantname() {
		return tenantname;
	}
	public void setTenantname(String tenantname) {
		this.tenantname = tenantname;
	}
	
	
}
