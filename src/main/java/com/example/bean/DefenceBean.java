/*
 * Holds one zone row; its six fields share names and order with the DB_Defence columns after _id.
 * The type and mode codes and the two flags are Strings, so they must be compared with equals, not
 * ==.
 */
package com.example.bean;

public class DefenceBean {

	/**
	 * 防区编号
	 */
	private String defenceNumString;
	/**
	 * 1:警号 2:室内密码报警(住家密码撤防) 3:室内红外报警 4:门窗磁 5:毒气 6:气感 7:门磁 8:非法拆除 9:非法拆除 10:门禁报警
	 */
	private String defenceTypeString;
	/**
	 * 1:即时 2:延时 3:24小时
	 */
	private String callTypeString;
	/**
	 * 布防下该防区状态 NO:true NC:false
	 */
	private String nOorNCBoolean;
	/**
	 * 是否旁路
	 */
	private String isCallBoolean;
	/**
	 * 用户名
	 */
	private String usernameString;

	/**
	 * This is the only constructor, so every field must be supplied at creation; no value is
	 * checked.
	 */
	public DefenceBean(String defenceNumString, String defenceTypeString,
			String callTypeString, String nOorNCBoolean, String isCallBoolean,
			String usernameString) {
		this.defenceNumString = defenceNumString;
		this.defenceTypeString = defenceTypeString;
		this.callTypeString = callTypeString;
		this.nOorNCBoolean = nOorNCBoolean;
		this.isCallBoolean = isCallBoolean;
		this.usernameString = usernameString;
	}

	public String getDefenceNumString() {
		return defenceNumString;
	}

	public void setDefenceNumString(String defenceNumString) {
		this.defenceNumString = defenceNumString;
	}

	public String getDefenceTypeString() {
		return defenceTypeString;
	}

	public void setDefenceTypeString(String defenceTypeString) {
		this.defenceTypeString = defenceTypeString;
	}

	/**
	 * One of the codes 1, 2 or 3 listed on the field, still as text.
	 */
	public String getCallTypeString() {
		return callTypeString;
	}

	public void setCallTypeString(String callTypeString) {
		this.callTypeString = callTypeString;
	}

	public String getnOorNCBoolean() {
		return nOorNCBoolean;
	}

	public void setnOorNCBoolean(String nOorNCBoolean) {
		this.nOorNCBoolean = nOorNCBoolean;
	}

	public String getIsCallBoolean() {
		return isCallBoolean;
	}

	public void setIsCallBoolean(String isCallBoolean) {
		this.isCallBoolean = isCallBoolean;
	}

	public String getUsernameString() {
		return usernameString;
	}

	public void setUsernameString(String usernameString) {
		this.usernameString = usernameString;
	}

}
