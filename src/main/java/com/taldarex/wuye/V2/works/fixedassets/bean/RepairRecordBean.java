/*
 * Holds one repair record as seven strings and one amount, each with a plain getter and setter and
 * no checks. Being Serializable lets a record be put into Intent extras or a Bundle. The list
 * adapter reads only the person name, content and time.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

public class RepairRecordBean implements Serializable {

	private String orgname;
	
	private String psnname;
	
	private String repaircontent;
	
	private String name;
	
	private String pk_repairhistory;
	
	private String repairtime;
	
	/**
	 * The amount is a primitive double, so an unset record reads 0.0, while the unset string
	 * fields read null.
	 */
	private double repairmoney;
	
	private String repairmemo;

	public String getRepairtime() {
		return repairtime;
	}

	public void setRepairtime(String repairtime) {
		this.repairtime = repairtime;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getPsnname() {
		return psnname;
	}

	public void setPsnname(String psnname) {
		this.psnname = psnname;
	}

	public String getRepaircontent() {
		return repaircontent;
	}

	public void setRepaircontent(String repaircontent) {
		this.repaircontent = repaircontent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPk_repairhistory() {
		return pk_repairhistory;
	}

	public void setPk_repairhistory(String pk_repairhistory) {
		this.pk_repairhistory = pk_repairhistory;
	}

	public double getRepairmoney() {
		return repairmoney;
	}

	public void setRepairmoney(double repairmoney) {
		this.repairmoney = repairmoney;
	}

	public String getRepairmemo() {
		return repairmemo;
	}

	public void setRepairmemo(String repairmemo) {
		this.repairmemo = repairmemo;
	}
	
	

}
