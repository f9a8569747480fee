/*
 * Pairs a zone number with its message text for one user; the three fields share names and order
 * with the DB_Mess columns after _id.
 */
package com.example.bean;

/**
 * 来电bean
 */
public class MessBean {

	/**
	 * 左:防区
	 */
	private String defenceNumString;
	/**
	 * 右:信息,不能为空
	 */
	private String defenceMessString;
	/**
	 * 用户名
	 */
	private String usernameString;

	/**
	 * Arguments in column order: zone, message, user name.
	 */
	public MessBean(String defenceNumString, String defenceMessString,
			String usernameString) {
		this.defenceNumString = defenceNumString;
		this.defenceMessString = defenceMessString;
		this.usernameString = usernameString;
	}

	public String getDefenceNumString() {
		return defenceNumString;
	}

	public void setDefenceNumString(String defenceNumString) {
		this.defenceNumString = defenceNumString;
	}

	public String getDefenceMessString() {
		return defenceMessString;
	}

	/**
	 * Stores any value, null or empty included; the not-empty rule on the field is not checked
	 * here.
	 */
	public void setDefenceMessString(String defenceMessString) {
		this.defenceMessString = defenceMessString;
	}

	public String getUsernameString() {
		return usernameString;
	}

	public void setUsernameString(String usernameString) {
		this.usernameString = usernameString;
	}

}
