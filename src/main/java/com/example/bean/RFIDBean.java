/*
 * Holds one RFID tag row; its four fields share names and order with the DB_RFID columns after
 * _id, and the two flags stay Strings.
 */
package com.example.bean;

public class RFIDBean {
	/**
	 * rfid号
	 */
	private String rFIDNumString;
	/**
	 * 是否有效
	 */
	private String isDisarmingBoolean;
	/**
	 * 是否报警提示
	 */
	private String isNoticeBoolean;
	/**
	 * 用户名
	 */
	private String usernameString;

	/**
	 * Arguments in column order: tag number, valid flag, alert flag, user name. All are Strings,
	 * so the compiler does not check the order.
	 */
	public RFIDBean(String rFIDNumString, String isDisarmingBoolean,
			String isNoticeBoolean, String usernameString) {
		this.rFIDNumString = rFIDNumString;
		this.isDisarmingBoolean = isDisarmingBoolean;
		this.isNoticeBoolean = isNoticeBoolean;
		this.usernameString = usernameString;
	}

	/**
	 * Tag number as text; no format check is made.
	 */
	public String getrFIDNumString() {
		return rFIDNumString;
	}

	public void setrFIDNumString(String rFIDNumString) {
		this.rFIDNumString = rFIDNumString;
	}

	public String getIsDisarmingBoolean() {
		return isDisarmingBoolean;
	}

	public void setIsDisarmingBoolean(String isDisarmingBoolean) {
		this.isDisarmingBoolean = isDisarmingBoolean;
	}

	public String getIsNoticeBoolean() {
		return isNoticeBoolean;
	}

	public void setIsNoticeBoolean(String isNoticeBoolean) {
		this.isNoticeBoolean = isNoticeBoolean;
	}

	public String getUsernameString() {
		return usernameString;
	}

	public void setUsernameString(String usernameString) {
		this.usernameString = usernameString;
	}

}
